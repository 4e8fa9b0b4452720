package app.network;

import app.internal.ContinuationBase;
import app.servers.Mutex2;

public final class CollectorContinuation extends ContinuationBase {
    public Mutex2 collector;
    public Object input;
    public int state;
    public final UserSession owner;

    public CollectorContinuation(UserSession userSession, ContinuationBase continuation) {
        super(continuation);
        this.owner = userSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit flags re-entry into clearSession; the low bits keep the saved step, and
        // collector persists as a field.
        this.state |= Integer.MIN_VALUE;
        return this.owner.clearSession(this);
    }
}
