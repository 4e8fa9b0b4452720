package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspending block that only calls showTrialPrice on the activity. It never suspends, and create()
 * hands the same activity to each new instance.
 */
public final class PremiumSimpleFinishCoroutine extends eb.j_2 implements Function2 {
    public final PremiumSimpleActivity activity;

    public PremiumSimpleFinishCoroutine(PremiumSimpleActivity premiumSimpleActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumSimpleActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PremiumSimpleFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PremiumSimpleFinishCoroutine) create((ub.F_2) p1, (cb.c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(arg);

        this.activity.showTrialPrice();
        return Unit.INSTANCE;
    }
}
