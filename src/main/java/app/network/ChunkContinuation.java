package app.network;

import app.internal.ContinuationBase;

public final class ChunkContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public final IpResolver owner;

    public ChunkContinuation(IpResolver resolver, ContinuationBase continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting just the sign bit flags re-entry into fetchPublicIp and keeps the saved step.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchPublicIp(this);
    }
}
