/*
 * Coroutine body that measures how far the local clock is from NTP time and stores that gap in the
 * captured CountdownTimer's offsetMillis. create builds a fresh instance over the same timer with
 * the given completion, and invoke chains create with invokeSuspend.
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

public final class RemainingTimeSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CountdownTimer $timerState;

    public RemainingTimeSync(CountdownTimer countdownTimer, Continuation continuation2) {
        super(2, continuation2);
        this.$timerState = countdownTimer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RemainingTimeSync(this.$timerState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemainingTimeSync) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CountdownTimer countdownTimer = this.$timerState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Offset between server time and local clock; falls back to zero when the sync fails
        try {
            Long ntpTime = NtpClock.syncWithNtp();
            if (ntpTime != null) {
                long longValue = ntpTime.longValue();
                // The offset is positive when the server is ahead; for example, NTP 1,000,500 ms
                // against a local 1,000,000 ms gives an offset of 500.
                countdownTimer.offsetMillis = longValue - System.currentTimeMillis();
            } else {
                countdownTimer.offsetMillis = 0L;
            }
        } catch (Exception e) {
            countdownTimer.offsetMillis = 0L;
        }
        return Unit.INSTANCE;
    }
}
