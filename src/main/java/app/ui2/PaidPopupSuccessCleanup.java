package app.ui2;

import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that passes the second paid popup to com.bumptech.glide.e_2.v and ends without
 * suspending.
 */
public final class PaidPopupSuccessCleanup extends eb.j_2 implements Function2 {
    public final PaidPopupSecondActivity $this_runOnUiThread;

    public PaidPopupSuccessCleanup(PaidPopupSecondActivity paidPopupSecondActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = paidPopupSecondActivity;
    }

    /**
     * create carries over only the activity, and the receiver obj is ignored.
     */
    @Override
    public final cb.c_2 create(Object obj, cb.c_2 continuation) {
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        return new PaidPopupSuccessCleanup(paidPopupSecondActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaidPopupSuccessCleanup) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        com.bumptech.glide.e_2.v(this.$this_runOnUiThread);
        return Unit.a;
    }
}
