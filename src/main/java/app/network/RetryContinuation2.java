package app.network;

import app.internal.ContinuationBase;

import okhttp3.Response;

public final class RetryContinuation2 extends ContinuationBase {
    public int attempt;
    public int label;
    public Response response;
    public Object result;
    public int state;
    public final ConnectionHelper owner;

    public RetryContinuation2(ConnectionHelper connectionHelper, ContinuationBase continuation) {
        super(continuation);
        this.owner = connectionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags re-entry; the low bits keep the step fetchWithRetry resumes at, with
        // attempt and response kept in fields.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchWithRetry(0, this);
    }
}
