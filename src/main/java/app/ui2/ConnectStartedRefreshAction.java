/*
 * Coroutine body that asks the ConnectStartedActivity it holds to start its IP check. invoke
 * builds a new instance bound to the given continuation through create, then runs invokeSuspend
 * with Unit, which finishes in one step because nothing in it suspends.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConnectStartedRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectStartedActivity activity;

    public ConnectStartedRefreshAction(ConnectStartedActivity connectStartedActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = connectStartedActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectStartedRefreshAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectStartedRefreshAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any exception from startIpCheck propagates out of invokeSuspend to the coroutine that
        // runs this body.
        this.activity.startIpCheck();
        return Unit.INSTANCE;
    }
}
