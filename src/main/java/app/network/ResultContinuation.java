package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

public final class ResultContinuation extends ContinuationBase {
    public int count;
    public int index;
    public Object result;
    public int state;

    public ResultContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit flags re-entry into registerWithRetry; count and index persist as fields across
        // suspensions.
        this.state |= Integer.MIN_VALUE;
        UserSession userSession = UserSession.instance;
        return UserSession.registerWithRetry(this);
    }
}
