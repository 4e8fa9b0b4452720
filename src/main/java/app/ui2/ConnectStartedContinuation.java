package app.ui2;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import app.probe.PingResult;

/**
 * ConnectStartedActivity.runConnectFlow 的续体
 */
public final class ConnectStartedContinuation extends eb.c_2 {

    public Object result;
    public int resultFlags;

    public final ConnectStartedActivity activity;
    public PingResult state;

    public ConnectStartedContinuation(ConnectStartedActivity activity, eb.c_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the sign bit of resultFlags, then calls runConnectFlow
        // again with this same object.
        this.resultFlags |= Integer.MIN_VALUE;
        return ConnectStartedActivity.runConnectFlow(activity, this);
    }

}
