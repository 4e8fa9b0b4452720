package app.ui2;

import app.telsalia.NtpClock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block whose result is whatever syncWithNtp returns, null included. Its exceptions are
 * not caught.
 */
public final class TimeFetchJob extends eb.j_2 implements Function2 {

    public TimeFetchJob(int arity, cb.c_2 continuation) {
        super(arity, continuation);
    }

    /**
     * The arity is always 2 here, whatever the original received.
     */
    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        return new TimeFetchJob(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimeFetchJob) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(obj);
        return NtpClock.syncWithNtp();
    }
}
