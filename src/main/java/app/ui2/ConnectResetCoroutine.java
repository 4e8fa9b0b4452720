/*
 * Coroutine body that clears the latency readout of a ConnectStartedActivity, putting "--" where a
 * millisecond value would be. Only the activity is captured. create rebinds it to a new
 * continuation, and invoke runs the copy's invokeSuspend straight away with Unit. The body does
 * not suspend.
 */
package app.ui2;

import android.widget.TextView;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import app.binding.ConnectBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 重置延迟显示的协程
 */
public final class ConnectResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectStartedActivity activity;

    public ConnectResetCoroutine(ConnectStartedActivity connectStartedActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = connectStartedActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectResetCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectResetCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the body is resumed with a failed result, that failure is rethrown here, before any
        // view is touched.
        ResultKt.throwOnFailure(result);
        // A null binding or a null latencyView makes the reset a quiet no-op, so this body can run
        // before the views exist or after they are cleared.
        ConnectBinding connectViewModel = (ConnectBinding) activity.binding;
        if (connectViewModel != null) {
            TextView latencyView = connectViewModel.latencyView;
            if (latencyView != null) {
                latencyView.setText("--");
            }
        }
        return Unit.INSTANCE;
    }

}
