/*
 * Coroutine body that acts on the outcome of an order lookup for the order status page. A non-null
 * order is tracked, the pay success page is opened and the status page is closed. A null order
 * only shows a toast with a fixed message. create copies the order and the activity into a fresh
 * instance, and invoke chains create with invokeSuspend.
 */
package app.ui2;

import android.content.Intent;

import com.pack.deeply.words.pages.activity.PaySuccessPageActivity;
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity;

import app.billing.ThirdPayHistoryOrder;
import app.telsalia.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class QueryOrderResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, and null selects the toast branch.
     */
    public final ThirdPayHistoryOrder $order;
    public final QueryOrderStatueActivity $this_runOnUiThread;

    public QueryOrderResultJob(ThirdPayHistoryOrder thirdPayHistoryOrder, QueryOrderStatueActivity queryOrderStatueActivity, Continuation continuation) {
        super(2, continuation);
        this.$order = thirdPayHistoryOrder;
        this.$this_runOnUiThread = queryOrderStatueActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        QueryOrderStatueActivity queryOrderStatueActivity = this.$this_runOnUiThread;
        return new QueryOrderResultJob(this.$order, queryOrderStatueActivity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryOrderResultJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        QueryOrderStatueActivity queryOrderStatueActivity = this.$this_runOnUiThread;
        ThirdPayHistoryOrder order = this.$order;
        if (order != null) {
            // Tracking runs before the success page is started, and finish comes last, after
            // startActivity.
            QueryOrderStatueActivity.trackPurchaseResult(queryOrderStatueActivity, order);
            queryOrderStatueActivity.startActivity(new Intent(queryOrderStatueActivity, PaySuccessPageActivity.class));
            queryOrderStatueActivity.finish();
        } else {
            // The second argument 0 is passed to showToast as given; on this branch the status
            // page is not finished.
            AppUtils.INSTANCE.showToast(queryOrderStatueActivity, 0, "Вынікаў плацяжоў не знойдзена!");
        }
        return Unit.INSTANCE;
    }
}
