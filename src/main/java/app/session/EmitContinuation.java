package app.session;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final Emitter emitter;

    public EmitContinuation(Emitter emitter, Continuation2 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting only the sign bit flags a resumption and keeps the saved step in label.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
