package app.network;

import app.coroutines.Continuation2;
import app.internal.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.scope.CoroutineScope;

import com.pack.deeply.words.pages.bean.RedeemResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes result to callback once it runs.
 */
public final class RedeemSuccessHandler extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public final RedeemResult result;

    public RedeemSuccessHandler(Function1 callback, RedeemResult result, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RedeemSuccessHandler(this.callback, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance per call and starts it with Unit as the resumed value.
        return ((RedeemSuccessHandler) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure, so callback is never invoked in that case.
        ResultKt.throwOnFailure(o);
        this.callback.invoke(this.result);
        return Unit.INSTANCE;
    }
}
