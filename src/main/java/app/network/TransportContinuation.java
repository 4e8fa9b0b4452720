package app.network;

import app.internal.ContinuationBase;

public final class TransportContinuation extends ContinuationBase {
    public Object input;
    public Object result;
    public int state;
    public final NodeStore owner;

    public TransportContinuation(NodeStore store, ContinuationBase continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is added, so the step saved in state is kept when refreshServers is
        // re-entered.
        this.state |= Integer.MIN_VALUE;
        return this.owner.refreshServers(null, null, this);
    }
}
