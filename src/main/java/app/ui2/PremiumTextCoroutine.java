/*
 * Coroutine body that passes the activity and a captured string to RemoteConfigUtils.periodLabel
 * and shows the returned label through showTryFreeText. Activity and text are copied into every
 * instance that create makes. invoke runs the new instance with Unit, and it finishes without
 * suspending.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import app.network.RemoteConfigUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 根据文本生成标签并交给 PremiumActivity 显示的协程
 */
public final class PremiumTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumActivity activity;
    public final String text;

    public PremiumTextCoroutine(PremiumActivity premiumActivity, String text, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PremiumTextCoroutine(activity, text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumTextCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The label is computed when the body runs, not when the coroutine is built. Whatever
        // periodLabel returns is passed on as is.
        String label = RemoteConfigUtils.periodLabel(activity, text);
        activity.showTryFreeText(label);
        return Unit.INSTANCE;
    }

}
