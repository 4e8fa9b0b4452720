/*
 * Coroutine body that shows a short toast with the purchase_failed_try_it_again string on the
 * PremiumFor4kActivity it holds, and leaves the activity open. invoke builds a fresh instance
 * through create and runs invokeSuspend with Unit, which has no suspension point.
 */
package app.ui2;

import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumFor4kActivity;

import app.resources.StringResourceIds;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PurchaseFailedToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumFor4kActivity activity;

    /**
     * Arity 2 matches the scope and continuation arguments of invoke.
     */
    public PurchaseFailedToastAction(PremiumFor4kActivity premiumFor4kActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumFor4kActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PurchaseFailedToastAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PurchaseFailedToastAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PremiumFor4kActivity premiumFor4kActivity = this.activity;
        // Duration 0 is Toast.LENGTH_SHORT; the message comes from the activity's resources, so it
        // follows the activity's current configuration.
        Toast.makeText(premiumFor4kActivity, premiumFor4kActivity.getString(StringResourceIds.purchase_failed_try_it_again), 0).show();
        return Unit.INSTANCE;
    }
}
