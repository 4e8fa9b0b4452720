package app.network;

import app.internal.ContinuationBase;

public final class NodeFetchContinuation extends ContinuationBase {
    public BypassStep source;
    public int count;
    public int index;
    public int label;
    public Object result;
    public int state;
    public final NodeRouter owner;

    public NodeFetchContinuation(NodeRouter router, ContinuationBase continuation) {
        super(continuation);
        this.owner = router;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes, so the saved step stays in the low bits when fetchViaNode is
        // re-entered.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchViaNode(null, 0, null, null, null, 0, this);
    }
}
