package app.network;

import app.coroutines.Continuation2;
import app.internal.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.scope.PendingResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument coroutine body that returns the PendingResult it was built with, unchanged.
 */
public final class ResultProvider extends SuspendLambda implements Function1 {
    public final PendingResult callback;

    public ResultProvider(PendingResult pending, Continuation2 continuation) {
        super(1, continuation);
        this.callback = pending;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new ResultProvider(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance and starts it with Unit.
        return ((ResultProvider) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume instead of returning callback.
        ResultKt.throwOnFailure(o);
        return this.callback;
    }
}
