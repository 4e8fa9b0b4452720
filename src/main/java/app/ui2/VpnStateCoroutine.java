/*
 * Coroutine body for HomeFragment. It writes false to a static field, then asks
 * HomeFragment.Companion to refresh the operation banners for owner with the arguments true, false
 * and 6. It never suspends, so it completes in one invokeSuspend call.
 */
package app.ui2;

import app.home.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class VpnStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment owner;

    public VpnStateCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = homeFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Carries the same fragment into a new instance. The first argument is ignored.
        return new VpnStateCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VpnStateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown before the field write and the refresh.
        ResultKt.throwOnFailure(arg);
        com.bumptech.glide.d_2.a = false;
        // Runs after the field write, so the refresh already sees it as false.
        HomeFragment.Companion.refreshOperationBanners(this.owner, true, false, 6);
        return Unit.INSTANCE;
    }
}
