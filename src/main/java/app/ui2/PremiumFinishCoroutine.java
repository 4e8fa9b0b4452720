/*
 * Coroutine body that passes an empty string to the same showTryFreeText that PremiumTextCoroutine
 * feeds with a computed label, so the text is set either to a value or to nothing. Only the
 * activity is kept. create puts it on a fresh continuation, and invoke runs that instance with
 * Unit, with no suspension point.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.PremiumActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * 以空文本调用 showTryFreeText 的协程
 */
public final class PremiumFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumActivity activity;

    public PremiumFinishCoroutine(PremiumActivity premiumActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PremiumFinishCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PremiumFinishCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The empty string is the only value this body can pass, since it takes no text argument.
        activity.showTryFreeText("");
        return Unit.INSTANCE;
    }

}
