package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumBuyActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that shows the purchase-failed message on the buy page. It runs to the end
 * without suspending.
 */
public final class PurchaseFailedToast extends eb.j_2 implements Function2 {
    public final PremiumBuyActivity $this_runOnUiThread;

    public PurchaseFailedToast(PremiumBuyActivity premiumBuyActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumBuyActivity;
    }

    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        PremiumBuyActivity premiumBuyActivity = this.$this_runOnUiThread;
        return new PurchaseFailedToast(premiumBuyActivity, completion);
    }

    /**
     * Each call builds a fresh instance through create and runs it with Unit as the result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PurchaseFailedToast) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int purchaseFailedTryItAgain = StringResourceIds.purchase_failed_try_it_again;
        Context context = this.$this_runOnUiThread;
        // Toast needs a thread with a Looper, so this must be dispatched where one runs. Duration
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(purchaseFailedTryItAgain), 0).show();
        return Unit.a;
    }
}
