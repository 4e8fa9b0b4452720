package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 以空文本调用 showTryFreeText 的协程
 */
public final class PremiumFinishCoroutine extends eb.j_2 implements Function2 {

    public final PremiumActivity activity;

    public PremiumFinishCoroutine(PremiumActivity premiumActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PremiumFinishCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumFinishCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int defaultFlags = PremiumActivity.DEFAULT_FLAGS;
        // Calls the same method as PremiumTextCoroutine but passes an empty string instead of a
        // looked-up label. No text is captured, so create carries only the activity.
        activity.showTryFreeText("");
        return Unit.INSTANCE;
    }

}
