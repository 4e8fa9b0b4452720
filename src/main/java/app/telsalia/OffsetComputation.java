/*
 * Coroutine block that measures how far the device clock is from network time and stores the
 * difference on a CountdownTimer. It asks NtpClock for the network time once and fails the
 * coroutine when none comes back.
 */
package app.telsalia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OffsetComputation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CountdownTimer timer;

    public OffsetComputation(CountdownTimer countdownTimer, Continuation continuation) {
        super(2, continuation);
        this.timer = countdownTimer;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new OffsetComputation(this.timer, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OffsetComputation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Long networkTime = NtpClock.syncWithNtp();
        // A null time ends the block with an exception rather than storing a zero offset.
        if (networkTime == null) {
            throw rethrow(new Exception("Failed to get network time"));
        }
        // Positive when the device clock is behind: network time 1,000,500 against a device time
        // of 1,000,000 stores 500.
        this.timer.setServerOffset(networkTime.longValue() - System.currentTimeMillis());
        return Unit.INSTANCE;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
