/*
 * Continuation for CountdownTimer.refreshOnce: resuming stores the value, sets label's top bit and
 * re-enters refreshOnce with itself, returning whatever it returns, suspension marker included.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetTimeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CountdownTimer timer;

    public NetTimeContinuation(CountdownTimer countdownTimer, ContinuationImpl continuation) {
        super(continuation);
        this.timer = countdownTimer;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.timer.refreshOnce(this);
    }
}
