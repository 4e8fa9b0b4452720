package app.network;

import app.internal.ContinuationBase;

public final class CheckContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public final NodeStore owner;

    public CheckContinuation(NodeStore store, ContinuationBase continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting just the sign bit flags a resumption without losing the saved step when
        // fetchServersRemote is re-entered.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchServersRemote(null, null, null, this);
    }
}
