package app.ui2;

import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that only closes the loading dialog of the second paid popup. No views are
 * rebuilt.
 */
public final class PaidPopupDismissJob extends eb.j_2 implements Function2 {
    public final PaidPopupSecondActivity $this_runOnUiThread;

    public PaidPopupDismissJob(PaidPopupSecondActivity paidPopupSecondActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = paidPopupSecondActivity;
    }

    /**
     * create keeps the activity alone, so every run targets the same dialog owner.
     */
    @Override
    public final cb.c_2 create(Object obj, cb.c_2 continuation) {
        PaidPopupSecondActivity paidPopupSecondActivity = this.$this_runOnUiThread;
        return new PaidPopupDismissJob(paidPopupSecondActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaidPopupDismissJob) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        this.$this_runOnUiThread.getLoadingDialog().dismiss();
        return Unit.a;
    }
}
