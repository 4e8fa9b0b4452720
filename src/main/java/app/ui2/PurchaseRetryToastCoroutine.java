/*
 * Coroutine body that shows a short toast with the purchase_failed_try_it_again string from the
 * PremiumActivity's resources. Only the activity is captured. create binds it to a new
 * continuation, and invoke runs the body at once with Unit, without suspending.
 */
package app.ui2;

import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 显示重试 Toast 的协程
 */
public final class PurchaseRetryToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumActivity activity;

    public PurchaseRetryToastCoroutine(PremiumActivity premiumActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PurchaseRetryToastCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PurchaseRetryToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no toast appears in that case.
        ResultKt.throwOnFailure(result);
        // Unlike PurchaseFailedToastCoroutine2, this message takes no format argument. The 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(activity, activity.getString(StringResourceIds.purchase_failed_try_it_again), 0).show();
        return Unit.INSTANCE;
    }

}
