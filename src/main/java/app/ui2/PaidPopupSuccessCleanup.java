/*
 * Coroutine body that passes the captured PaidPopupSecondActivity to e_2.v and returns Unit.
 * create builds a fresh instance with the same activity and a new completion. invoke runs create
 * and then invokeSuspend in one step.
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

public final class PaidPopupSuccessCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set once in the constructor and copied by create, so every instance in one chain targets the
     * same page.
     */
    public final PaidPopupSecondActivity $this_runOnUiThread;

    public PaidPopupSuccessCleanup(PaidPopupSecondActivity paidPopupSecondActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = paidPopupSecondActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        return new PaidPopupSuccessCleanup(paidPopupSecondActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaidPopupSuccessCleanup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When the resumed result holds a failure, it is rethrown and e_2.v is not called.
        ResultKt.throwOnFailure(result);
        com.bumptech.glide.e_2.v(this.$this_runOnUiThread);
        return Unit.INSTANCE;
    }
}
