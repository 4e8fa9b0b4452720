package app.telsalia;

import app.continuation.Continuation2;
import app.coroutines.SuspendBlock;
import app.errors.ErrorMessages;
import app.scope.TaskScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs an optional action inside a coroutine scope; the scope argument itself is never kept.
 */
public final class OptionalActionThree extends SuspendBlock implements Function2 {
    public final Function0 action;

    public OptionalActionThree(Function0 function0, Continuation2 continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override // app.coroutines.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new OptionalActionThree(this.action, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OptionalActionThree) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        ErrorMessages.throwOnFailure(obj);
        Function0 function0 = this.action;
        // A null action runs nothing and yields null rather than Unit as the block result.
        if (function0 == null) {
            return null;
        }
        function0.invoke();
        return Unit.INSTANCE;
    }
}
