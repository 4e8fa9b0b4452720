package app.ui2;

import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 显示重试 Toast 的协程
 */
public final class PurchaseRetryToastCoroutine extends eb.j_2 implements Function2 {

    public final PremiumActivity activity;

    public PurchaseRetryToastCoroutine(PremiumActivity premiumActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PurchaseRetryToastCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PurchaseRetryToastCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        // Shows a fixed message with no detail argument for Toast.LENGTH_SHORT (0). Only the
        // activity is captured, so create carries nothing else.
        Toast.makeText(activity, activity.getString(StringResourceIds.purchase_failed_try_it_again), 0).show();
        return Unit.INSTANCE;
    }

}
