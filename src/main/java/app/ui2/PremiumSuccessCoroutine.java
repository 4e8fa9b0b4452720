/*
 * Coroutine body that passes a captured PremiumPaidPopupActivity to the static helper v on
 * com.bumptech.glide.e_2. The activity is stored at construction and copied into each instance
 * that create makes. invoke builds one and runs invokeSuspend with Unit. The body never suspends
 * and returns Unit once the helper call returns.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity;
import com.pack.deeply.words.pages.activity.PremiumSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 在付费弹窗页上执行成功页相关处理的协程
 */
public final class PremiumSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumPaidPopupActivity activity;

    public PremiumSuccessCoroutine(PremiumPaidPopupActivity premiumPaidPopupActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumPaidPopupActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PremiumSuccessCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumSuccessCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the helper is reached.
        ResultKt.throwOnFailure(result);
        com.bumptech.glide.e_2.v(activity);
        return Unit.INSTANCE;
    }

}
