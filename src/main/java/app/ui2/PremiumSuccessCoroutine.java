package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity;
import com.pack.deeply.words.pages.activity.PremiumSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 在付费弹窗页上执行成功页相关处理的协程
 */
public final class PremiumSuccessCoroutine extends eb.j_2 implements Function2 {

    public final PremiumPaidPopupActivity activity;

    public PremiumSuccessCoroutine(PremiumPaidPopupActivity premiumPaidPopupActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumPaidPopupActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PremiumSuccessCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumSuccessCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int defaultResultCode = PremiumSuccessActivity.DEFAULT_RESULT_CODE;
        // All the work is this single call with the popup activity. The coroutine holds no other
        // state, so create only carries the activity into the new instance.
        com.bumptech.glide.e_2.v(activity);
        return Unit.INSTANCE;
    }

}
