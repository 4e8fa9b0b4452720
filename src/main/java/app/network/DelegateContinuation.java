package app.network;

import app.internal.ContinuationBase;

public final class DelegateContinuation extends ContinuationBase {
    public UserSession delegate;
    public Object input;
    public int state;
    public final UserSession owner;

    public DelegateContinuation(UserSession userSession, ContinuationBase continuation) {
        super(continuation);
        this.owner = userSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sign bit flags re-entry into restoreSession; the saved step in the low bits is kept.
        this.state |= Integer.MIN_VALUE;
        return this.owner.restoreSession(this);
    }
}
