package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 关闭对话框的协程
 */
public final class PremiumDismissCoroutine extends eb.j_2 implements Function2 {

    public final PremiumPaidPopupActivity activity;

    public PremiumDismissCoroutine(PremiumPaidPopupActivity premiumPaidPopupActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumPaidPopupActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PremiumDismissCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke always goes through create, so each run gets a new instance bound to the same
        // popup activity.
        return ((PremiumDismissCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        int defaultValue = PremiumPaidPopupActivity.defaultValue;
        // getDialog() is used without a null check, so the popup must still hold its dialog when
        // this runs. Otherwise it throws NullPointerException.
        activity.getDialog().dismiss();
        return Unit.INSTANCE;
    }

}
