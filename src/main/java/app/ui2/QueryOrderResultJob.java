package app.ui2;

import android.content.Intent;

import com.pack.deeply.words.pages.activity.PaySuccessPageActivity;
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity;

import app.billing.ThirdPayHistoryOrder;
import app.telsalia.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that acts on the outcome of an order lookup for the query page.
 */
public final class QueryOrderResultJob extends eb.j_2 implements Function2 {
    public final ThirdPayHistoryOrder $order;
    public final QueryOrderStatueActivity $this_runOnUiThread;

    public QueryOrderResultJob(ThirdPayHistoryOrder thirdPayHistoryOrder, QueryOrderStatueActivity queryOrderStatueActivity, cb.c_2 continuation) {
        super(2, continuation);
        this.$order = thirdPayHistoryOrder;
        this.$this_runOnUiThread = queryOrderStatueActivity;
    }

    @Override
    public final cb.c_2 create(Object obj, cb.c_2 completion) {
        QueryOrderStatueActivity queryOrderStatueActivity = this.$this_runOnUiThread;
        return new QueryOrderResultJob(this.$order, queryOrderStatueActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryOrderResultJob) create((ub.F_2) obj, (cb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        QueryOrderStatueActivity queryOrderStatueActivity = this.$this_runOnUiThread;
        ThirdPayHistoryOrder order = this.$order;
        // A null order shows the toast and leaves the page open for another query.
        if (order != null) {
            // The result is tracked first. Then the success page opens and this page finishes, so
            // going back does not return here.
            QueryOrderStatueActivity.trackPurchaseResult(queryOrderStatueActivity, order);
            queryOrderStatueActivity.startActivity(new Intent(queryOrderStatueActivity, PaySuccessPageActivity.class));
            queryOrderStatueActivity.finish();
        } else {
            AppUtils.showToast(queryOrderStatueActivity, 0, "Вынікаў плацяжоў не знойдзена!");
        }
        return Unit.a;
    }
}
