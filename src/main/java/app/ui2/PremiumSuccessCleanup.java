package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumColdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that passes the cold premium page to com.bumptech.glide.e_2.v. It has no
 * suspension point.
 */
public final class PremiumSuccessCleanup extends eb.j_2 implements Function2 {
    public final PremiumColdActivity $this_runOnUiThread;

    public PremiumSuccessCleanup(PremiumColdActivity premiumColdActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$this_runOnUiThread = premiumColdActivity;
    }

    /**
     * create keeps only the activity, and the receiver obj is dropped.
     */
    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        PremiumColdActivity premiumColdActivity = this.$this_runOnUiThread;
        return new PremiumSuccessCleanup(premiumColdActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PremiumSuccessCleanup) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        com.bumptech.glide.e_2.v(this.$this_runOnUiThread);
        return Unit.a;
    }
}
