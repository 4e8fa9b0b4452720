/*
 * Holds the suspended state of AppScopes.waitForStopped between suspensions; resuming it re-enters
 * that method with itself as the continuation.
 */
package app.telsalia;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public int label;
    public final AppScopes scopes;

    public ContextContinuation(AppScopes appScopes, ContinuationImpl continuation) {
        super(continuation);
        this.scopes = appScopes;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resume rather than a fresh call; the two other
        // arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.scopes.waitForStopped(null, null, this);
    }
}
