/*
 * Coroutine body that reports a successful payment to MainActivity. It turns the PaySuccessEvent
 * into a pair of the event's type and true, then passes that pair to onPurchaseResult. create and
 * invoke copy the activity and event into a new instance and run it with Unit, without suspending.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.MainActivity;

import app.message.PaySuccessEvent;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 处理购买订阅的协程
 */
public final class MainSubscriptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final PaySuccessEvent subscription;

    public MainSubscriptionCoroutine(MainActivity mainActivity, PaySuccessEvent subscription, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.subscription = subscription;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MainSubscriptionCoroutine(activity, subscription, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainSubscriptionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Whatever getType returns becomes the first element unchanged. The second element is
        // fixed at Boolean.TRUE, so this body has no path that reports false.
        Pair pair = TuplesKt.to(subscription.getType(), Boolean.TRUE);
        activity.onPurchaseResult(pair);
        return Unit.INSTANCE;
    }

}
