/*
 * Coroutine block that returns RuleRepository.defaultRules wrapped in a ResultBox. create makes a
 * fresh copy for each launch, and invoke creates and runs it at once.
 */
package app.telsalia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.result.ResultBox;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SafeResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public SafeResultAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SafeResultAction(2, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SafeResultAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown rather than boxed.
        ResultKt.throwOnFailure(obj);
        Object rules;
        // Any Exception thrown while reading the field becomes a failure value in the ResultBox
        // rather than propagating.
        try {
            rules = RuleRepository.defaultRules;
        } catch (Exception e2) {
            rules = ResultKt.createFailure(e2);
        }
        return new ResultBox(rules);
    }
}
