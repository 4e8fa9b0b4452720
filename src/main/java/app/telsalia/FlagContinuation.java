package app.telsalia;

import app.coroutines.ContinuationBase;

public final class FlagContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final AppScopes scopes;

    public FlagContinuation(AppScopes appScopes, ContinuationBase continuation) {
        super(continuation);
        this.scopes = appScopes;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Top bit of label set, low bits kept; classifyDisconnect gets null and false arguments
        // and this object.
        return this.scopes.classifyDisconnect(null, null, false, false, this);
    }
}
