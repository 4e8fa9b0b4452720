package app.ui2;

import android.widget.Toast;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.resources.StringResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 显示购买失败 Toast 的协程
 */
public final class PurchaseFailedToastCoroutine2 extends eb.j_2 implements Function2 {

    public final PremiumActivity activity;
    public final String detail;

    public PurchaseFailedToastCoroutine2(PremiumActivity premiumActivity, String detail, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
        this.detail = detail;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new PurchaseFailedToastCoroutine2(activity, detail, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PurchaseFailedToastCoroutine2) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        // The detail is formatted into the purchase_failed_error string, and 0 is
        // Toast.LENGTH_SHORT. Unlike PurchaseRetryToastCoroutine, this class captures detail, so
        // create must pass it on.
        Toast.makeText(activity, activity.getString(StringResourceIds.purchase_failed_error, detail), 0).show();
        return Unit.INSTANCE;
    }

}
