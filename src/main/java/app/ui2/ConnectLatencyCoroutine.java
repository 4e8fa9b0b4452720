/*
 * Coroutine body that writes a measured delay into the latency TextView of a
 * ConnectStartedActivity. The activity and ping result are fixed at construction. create copies
 * both into a fresh instance tied to a new continuation, and invoke builds that copy and runs its
 * invokeSuspend at once with Unit. The body has no suspension point and returns Unit.
 */
package app.ui2;

import android.widget.TextView;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import app.binding.ConnectBinding;
import app.probe.PingResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 更新延迟显示的协程
 */
public final class ConnectLatencyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectStartedActivity activity;
    public final PingResult latencyResult;

    public ConnectLatencyCoroutine(ConnectStartedActivity connectStartedActivity, PingResult ipInfo, Continuation continuation) {
        super(2, continuation);
        this.activity = connectStartedActivity;
        this.latencyResult = ipInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectLatencyCoroutine(activity, latencyResult, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectLatencyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The binding is read when the body runs, not at construction. If it or its latencyView is
        // null, the update is skipped instead of throwing.
        ConnectBinding connectViewModel = (ConnectBinding) activity.binding;
        if (connectViewModel != null) {
            TextView latencyView = connectViewModel.latencyView;
            if (latencyView != null) {
                // String concatenation appends a space and "ms" to the delay value, so a delay of
                // 42 shows as "42 ms".
                latencyView.setText(latencyResult.getDelayMillis() + " ms");
            }
        }
        return Unit.INSTANCE;
    }

}
