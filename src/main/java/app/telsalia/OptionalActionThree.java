/*
 * Coroutine block that runs an optional no-argument action once. create copies the block with the
 * same action for each launch, and invoke creates and runs it at once.
 */
package app.telsalia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionalActionThree extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public OptionalActionThree(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new OptionalActionThree(this.action, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OptionalActionThree) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the action is considered.
        ResultKt.throwOnFailure(obj);
        Function0 function0 = this.action;
        // With no action the block completes with null; after running the action it completes with
        // Unit.
        if (function0 == null) {
            return null;
        }
        function0.invoke();
        return Unit.INSTANCE;
    }
}
