/*
 * Coroutine body that refreshes NetworkState by calling refresh(true, true) on its singleton.
 * Unlike the other actions, it takes its arity from the constructor, but create always builds the
 * copy with arity 2.
 */
package app.ui2;

import app.locale.NetworkState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetupSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Callers choose the arity; 2 matches the scope and continuation arguments of invoke.
     */
    public SetupSuspendAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetupSuspendAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetupSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NetworkState networkState = NetworkState.INSTANCE;
        // Runs in one step; any exception from refresh propagates to the coroutine that runs this
        // body.
        NetworkState.INSTANCE.refresh(true, true);
        return Unit.INSTANCE;
    }
}
