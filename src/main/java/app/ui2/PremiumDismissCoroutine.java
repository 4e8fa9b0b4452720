/*
 * Coroutine body that dismisses the loading dialog of a PremiumPaidPopupActivity. create and
 * invoke bind the captured activity to a new continuation and run the body at once with Unit. It
 * does not suspend.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 关闭对话框的协程
 */
public final class PremiumDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumPaidPopupActivity activity;

    public PremiumDismissCoroutine(PremiumPaidPopupActivity premiumPaidPopupActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumPaidPopupActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PremiumDismissCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumDismissCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The dialog is fetched when the body runs, not at construction. If getLoadingDialog
        // returns null, this line throws a NullPointerException.
        activity.getLoadingDialog().dismiss();
        return Unit.INSTANCE;
    }

}
