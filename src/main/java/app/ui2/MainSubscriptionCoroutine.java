package app.ui2;

import com.pack.deeply.words.pages.activity.MainActivity;

import app.message.PaySuccessEvent;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 处理购买订阅的协程
 */
public final class MainSubscriptionCoroutine extends eb.j_2 implements Function2 {

    public final MainActivity activity;
    public final PaySuccessEvent subscription;

    public MainSubscriptionCoroutine(MainActivity mainActivity, PaySuccessEvent subscription, cb.c_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.subscription = subscription;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new MainSubscriptionCoroutine(activity, subscription, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainSubscriptionCoroutine) create((ub.F_2) scope, (cb.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(result);
        // The second element is always TRUE, because this coroutine is built only from a
        // PaySuccessEvent. A null subscription throws NullPointerException when its type is read.
        Pair pair = TuplesKt.to(subscription.type, Boolean.TRUE);
        activity.onPurchaseResult(pair);
        return Unit.INSTANCE;
    }

}
