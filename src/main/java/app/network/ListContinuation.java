package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

import java.util.List;

public final class ListContinuation extends ContinuationBase {
    public List items;
    public List pending;
    public Object result;
    public int state;

    public ListContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit flags a resumed call into awaitAllCollectingErrors while the step bits stay
        // intact.
        this.state |= Integer.MIN_VALUE;
        IpResolver resolver = IpResolver.instance;
        return IpResolver.awaitAllCollectingErrors(null, this);
    }
}
