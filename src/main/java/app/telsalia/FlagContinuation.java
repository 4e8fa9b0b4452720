/*
 * Continuation for AppScopes.classifyDisconnect; resuming stores the value, sets label's top bit
 * and calls that method again with itself.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppScopes scopes;

    public FlagContinuation(AppScopes appScopes, ContinuationImpl continuation) {
        super(continuation);
        this.scopes = appScopes;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument except the continuation is passed as null or false.
        return this.scopes.classifyDisconnect(null, null, false, false, this);
    }
}
