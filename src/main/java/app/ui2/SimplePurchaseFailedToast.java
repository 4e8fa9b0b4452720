package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the same failure message as the buy page, here on PremiumSimpleActivity. It runs without
 * suspending.
 */
public final class SimplePurchaseFailedToast extends eb.j_2 implements Function2 {
    public final PremiumSimpleActivity $this_runOnUiThread;

    public SimplePurchaseFailedToast(PremiumSimpleActivity premiumSimpleActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumSimpleActivity;
    }

    /**
     * create keeps only the activity, and the incoming receiver obj is ignored.
     */
    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        PremiumSimpleActivity premiumSimpleActivity = this.$this_runOnUiThread;
        return new SimplePurchaseFailedToast(premiumSimpleActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SimplePurchaseFailedToast) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int purchaseFailedTryItAgain = StringResourceIds.purchase_failed_try_it_again;
        Context context = this.$this_runOnUiThread;
        // Toast needs a thread with a Looper for this to work. Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(purchaseFailedTryItAgain), 0).show();
        return Unit.a;
    }
}
