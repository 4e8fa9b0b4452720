package app.telsalia;

import app.coroutines.ContinuationBase;

public final class NetTimeContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final CountdownTimer timer;

    public NetTimeContinuation(CountdownTimer countdownTimer, ContinuationBase continuation) {
        super(continuation);
        this.timer = countdownTimer;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, low bits kept, before passing this same object to
        // refreshOnce.
        this.label |= Integer.MIN_VALUE;
        return this.timer.refreshOnce(this);
    }
}
