/*
 * Continuation object for the suspending runConnectFlow of ConnectStartedActivity. It holds the
 * resumed value, a flag word and a PingResult slot. When resumed, it calls runConnectFlow again
 * and passes itself.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import app.probe.PingResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * ConnectStartedActivity.runConnectFlow 的续体
 */
public final class ConnectStartedContinuation extends ContinuationImpl {

    public Object result;
    public int resultFlags;

    public final ConnectStartedActivity activity;
    public PingResult state;

    public ConnectStartedContinuation(ConnectStartedActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the other bits of
        // resultFlags unchanged.
        this.resultFlags |= Integer.MIN_VALUE;
        return ConnectStartedActivity.Companion.runConnectFlow(activity, this);
    }

}
