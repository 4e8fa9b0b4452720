/*
 * Continuation for AppScopes.reportConnectionFinished, holding a ConnectionState, the resume value
 * and label between suspensions.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public ConnectionState state;
    public Object result;
    public int label;
    public final AppScopes scopes;

    public StateContinuation(AppScopes appScopes, ContinuationImpl continuation) {
        super(continuation);
        this.scopes = appScopes;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's top bit to mark a resume, then re-enters with null for the two other
        // arguments.
        return this.scopes.reportConnectionFinished(null, null, this);
    }
}
