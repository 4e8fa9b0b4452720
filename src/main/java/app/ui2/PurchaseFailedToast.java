/*
 * Coroutine body that shows a short toast with the purchase_failed_try_it_again string over the
 * captured PremiumBuyActivity. create copies the activity into a new instance with the given
 * completion. invoke runs create and then invokeSuspend, which returns Unit without suspending.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumBuyActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumBuyActivity $this_runOnUiThread;

    public PurchaseFailedToast(PremiumBuyActivity premiumBuyActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumBuyActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PremiumBuyActivity premiumBuyActivity = this.$this_runOnUiThread;
        return new PurchaseFailedToast(premiumBuyActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PurchaseFailedToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, so no toast appears in that case.
        ResultKt.throwOnFailure(result);
        int purchaseFailedTryItAgain = StringResourceIds.purchase_failed_try_it_again;
        // The activity serves as the Context for both the string lookup and the toast.
        Context context = this.$this_runOnUiThread;
        // Duration 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(purchaseFailedTryItAgain), 0).show();
        return Unit.INSTANCE;
    }
}
