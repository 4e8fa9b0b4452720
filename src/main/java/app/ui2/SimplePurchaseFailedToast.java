/*
 * Coroutine body that shows a short purchase_failed_try_it_again toast over the captured
 * PremiumSimpleActivity, the same way PurchaseFailedToast does for PremiumBuyActivity. create
 * copies the activity into a new instance with the given completion. invoke runs create and then
 * invokeSuspend, which ends with Unit.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SimplePurchaseFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumSimpleActivity $this_runOnUiThread;

    public SimplePurchaseFailedToast(PremiumSimpleActivity premiumSimpleActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumSimpleActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PremiumSimpleActivity premiumSimpleActivity = this.$this_runOnUiThread;
        return new SimplePurchaseFailedToast(premiumSimpleActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SimplePurchaseFailedToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any toast is built.
        ResultKt.throwOnFailure(result);
        int purchaseFailedTryItAgain = StringResourceIds.purchase_failed_try_it_again;
        Context context = this.$this_runOnUiThread;
        // The activity is both the Context for getString and the owner of the toast; duration 0
        // equals Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(purchaseFailedTryItAgain), 0).show();
        return Unit.INSTANCE;
    }
}
