/*
 * Continuation for CountdownTimer.start, keeping a scope field, the resume value and label across
 * suspensions; resuming re-enters start with itself.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class FetchOffsetContinuation extends ContinuationImpl {
    public CoroutineScope scope;
    public Object result;
    public int label;
    public final CountdownTimer timer;

    public FetchOffsetContinuation(CountdownTimer countdownTimer, ContinuationImpl continuation) {
        super(continuation);
        this.timer = countdownTimer;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The long and object arguments are passed as 0 and null; only this continuation is
        // supplied.
        return this.timer.start(0L, null, this);
    }
}
