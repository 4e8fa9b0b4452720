/*
 * Shows a short toast on PremiumBuyActivity with the purchase_failed_error string, formatted with
 * errorArg. It never suspends, so one invokeSuspend call finishes it.
 */
package app.ui2;

import android.widget.Toast;

import app.resources.StringResourceIds;
import com.pack.deeply.words.pages.activity.PremiumBuyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumBuyActivity activity;
    /**
     * Passed as the format argument of purchase_failed_error. create copies it, so a restarted
     * instance shows the same message.
     */
    public final String errorArg;

    public PurchaseFailedCoroutine(PremiumBuyActivity premiumBuyActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumBuyActivity;
        this.errorArg = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a new instance with the same activity and error text. The first argument is
        // ignored.
        return new PurchaseFailedCoroutine(this.activity, this.errorArg, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PurchaseFailedCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown before the toast is built.
        ResultKt.throwOnFailure(arg);

        int purchase_failed_error = StringResourceIds.purchase_failed_error;
        PremiumBuyActivity premiumBuyActivity = this.activity;
        // getString with arguments fills the resource's placeholders with errorArg.
        String string = premiumBuyActivity.getString(purchase_failed_error, this.errorArg);
        // Duration 0 is the short toast length.
        Toast.makeText(premiumBuyActivity, string, 0).show();
        return Unit.INSTANCE;
    }
}
