package app.telsalia;

import app.coroutines.ContinuationBase;
import app.scope.TaskScope;

public final class FetchOffsetContinuation extends ContinuationBase {
    public TaskScope scope;
    public Object result;
    public int label;
    public final CountdownTimer timer;

    public FetchOffsetContinuation(CountdownTimer countdownTimer, ContinuationBase continuation) {
        super(continuation);
        this.timer = countdownTimer;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits, then hands this same object to
        // start.
        this.label |= Integer.MIN_VALUE;
        return this.timer.start(0L, null, this);
    }
}
