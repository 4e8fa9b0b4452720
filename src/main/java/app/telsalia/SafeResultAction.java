package app.telsalia;

import app.continuation.Continuation2;
import app.coroutines.SuspendBlock;
import app.errors.ErrorMessages;
import app.result.ResultBox;
import app.scope.TaskScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Returns RuleRepository.defaultRules boxed, ignoring the scope argument.
 */
public final class SafeResultAction extends SuspendBlock implements Function2 {
    public SafeResultAction(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override // app.coroutines.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new SafeResultAction(2, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SafeResultAction) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        ErrorMessages.throwOnFailure(obj);
        Object rules;
        try {
            rules = RuleRepository.defaultRules;
        } catch (Exception e2) {
            // An Exception while reading becomes a failure value, so a box is always returned
            // instead of the exception propagating.
            rules = ErrorMessages.createFailure(e2);
        }
        return new ResultBox(rules);
    }
}
