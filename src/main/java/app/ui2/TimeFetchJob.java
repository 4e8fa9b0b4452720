/*
 * Coroutine body with no captured state whose result is the value returned by
 * NtpClock.syncWithNtp.
 */
package app.ui2;

import app.telsalia.NtpClock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class TimeFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public TimeFetchJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Arity 2 matches the two arguments invoke takes: a scope and a completion.
        return new TimeFetchJob(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimeFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The sync result, which may be null, becomes the coroutine's value. Nothing here catches
        // a thrown sync failure, so it reaches the caller, unlike in RemainingTimeSync.
        return NtpClock.syncWithNtp();
    }
}
