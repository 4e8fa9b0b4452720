/*
 * Coroutine body that only dismisses the loading dialog of the captured PaidPopupSecondActivity.
 * create makes a new instance over the same activity with the given completion. invoke chains
 * create with invokeSuspend, which ends in one step with Unit.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PaidPopupDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaidPopupSecondActivity $this_runOnUiThread;

    public PaidPopupDismissJob(PaidPopupSecondActivity paidPopupSecondActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = paidPopupSecondActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        return new PaidPopupDismissJob(paidPopupSecondActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaidPopupDismissJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the dialog is touched, so the dialog stays up in
        // that case.
        ResultKt.throwOnFailure(result);
        // getLoadingDialog is called at run time, so the dialog that is dismissed is whichever one
        // the activity returns then.
        this.$this_runOnUiThread.getLoadingDialog().dismiss();
        return Unit.INSTANCE;
    }
}
