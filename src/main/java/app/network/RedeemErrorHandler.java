package app.network;

import app.coroutines.Continuation2;
import app.internal.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.scope.CoroutineScope;
import app.util.Helpers;

import com.pack.deeply.words.pages.bean.RedeemResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that turns error into a RedeemResult.Error and passes it to callback.
 */
public final class RedeemErrorHandler extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public final Exception error;

    public RedeemErrorHandler(Function1 callback, Exception error, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RedeemErrorHandler(this.callback, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance per call and starts it with Unit as the resumed value.
        return ((RedeemErrorHandler) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before callback runs.
        ResultKt.throwOnFailure(o);
        // The message is a fixed prefix plus the exception message, which may be null.
        RedeemResult.Error result = new RedeemResult.Error(Helpers.concat("\u5151\u6362\u5931\u8d25: ", this.error.getMessage()));
        this.callback.invoke(result);
        return Unit.INSTANCE;
    }
}
