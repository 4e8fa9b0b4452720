package app.network;

import app.internal.ContinuationBase;

public final class TimingContinuation extends ContinuationBase {
    public Timings timing;
    public RequestLogParams config;
    public long delayMillis;
    public Object result;
    public int state;
    public final UserSession owner;

    public TimingContinuation(UserSession userSession, ContinuationBase continuation) {
        super(continuation);
        this.owner = userSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, keeping the saved step; timing, config and delayMillis persist
        // as fields across suspension.
        this.state |= Integer.MIN_VALUE;
        return this.owner.sendRegister(this);
    }
}
