package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

public final class HostContinuation extends ContinuationBase {
    public String address;
    public String host;
    public Object result;
    public int state;
    public long timeoutMillis;

    public HostContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set; the saved step survives, and host, address and timeoutMillis
        // persist as fields.
        this.state |= Integer.MIN_VALUE;
        DomainProbe probe = DomainProbe.instance;
        return DomainProbe.probeDomain(null, this);
    }
}
