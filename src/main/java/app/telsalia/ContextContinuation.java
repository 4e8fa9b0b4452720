package app.telsalia;

import android.content.Context;

import app.coroutines.ContinuationBase;

public final class ContextContinuation extends ContinuationBase {
    public Context context;
    public Object result;
    public int label;
    public final AppScopes scopes;

    public ContextContinuation(AppScopes appScopes, ContinuationBase continuation) {
        super(continuation);
        this.scopes = appScopes;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Top bit of label set, low bits kept; waitForStopped is called with null arguments and
        // this object.
        return this.scopes.waitForStopped(null, null, this);
    }
}
