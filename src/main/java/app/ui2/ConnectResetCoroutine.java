package app.ui2;

import android.widget.TextView;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import app.binding.ConnectBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 重置延迟显示的协程
 */
public final class ConnectResetCoroutine extends eb.j_2 implements Function2 {

    public final ConnectStartedActivity activity;

    public ConnectResetCoroutine(ConnectStartedActivity connectStartedActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = connectStartedActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new ConnectResetCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectResetCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int initialValue = ConnectStartedActivity.INITIAL_VALUE;
        ConnectBinding connectViewModel = (ConnectBinding) activity.binding;
        // These are the same null guards as in ConnectLatencyCoroutine: a missing binding or view
        // skips the reset without error.
        if (connectViewModel != null) {
            TextView latencyView = connectViewModel.latencyView;
            if (latencyView != null) {
                // Writes the "--" placeholder into the latency view. ConnectLatencyCoroutine
                // writes the "N ms" form into the same view.
                latencyView.setText("--");
            }
        }
        return Unit.INSTANCE;
    }

}
