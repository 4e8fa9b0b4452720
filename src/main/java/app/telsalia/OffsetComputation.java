package app.telsalia;

import app.continuation.Continuation2;
import app.coroutines.SuspendBlock;
import app.errors.ErrorMessages;
import app.scope.TaskScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores network time minus local time on the timer as serverOffset.
 */
public final class OffsetComputation extends SuspendBlock implements Function2 {
    public final CountdownTimer timer;

    public OffsetComputation(CountdownTimer countdownTimer, Continuation2 continuation) {
        super(2, continuation);
        this.timer = countdownTimer;
    }

    @Override // app.coroutines.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new OffsetComputation(this.timer, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OffsetComputation) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        ErrorMessages.throwOnFailure(obj);
        Long networkTime = NtpClock.syncWithNtp();
        if (networkTime == null) {
            // Without network time this throws and serverOffset keeps its previous value; the
            // throw keyword only tells the compiler the branch ends.
            throw rethrow(new Exception("Failed to get network time"));
        }
        // Example: network 1,000,500 ms and local 1,000,000 ms give an offset of 500.
        this.timer.serverOffset = networkTime.longValue() - System.currentTimeMillis();
        return Unit.INSTANCE;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
