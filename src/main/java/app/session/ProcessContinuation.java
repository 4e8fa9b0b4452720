package app.session;

import app.internal.ContinuationBase;

public final class ProcessContinuation extends ContinuationBase {
    public ConnectController processor;
    public Object input;
    public int state;
    public final ConnectController owner;

    public ProcessContinuation(ConnectController controller, ContinuationBase continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.input = o;
        // Only the sign bit is set, so the saved step in state survives re-entry into connect.
        this.state |= Integer.MIN_VALUE;
        return ConnectController.connect(this.owner, this);
    }
}
