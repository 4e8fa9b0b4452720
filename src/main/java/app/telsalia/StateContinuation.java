package app.telsalia;

import app.coroutines.ContinuationBase;

public final class StateContinuation extends ContinuationBase {
    public ConnectionState state;
    public Object result;
    public int label;
    public final AppScopes scopes;

    public StateContinuation(AppScopes appScopes, ContinuationBase continuation) {
        super(continuation);
        this.scopes = appScopes;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Top bit of label set, low bits kept; reportConnectionFinished gets null arguments and
        // this object.
        return this.scopes.reportConnectionFinished(null, null, this);
    }
}
