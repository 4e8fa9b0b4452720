package app.ui2;

import app.home.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspending block bound to a home fragment. create() hands the same fragment to each new
 * instance.
 */
public final class VpnStateCoroutine extends eb.j_2 implements Function2 {
    public final HomeFragment owner;

    public VpnStateCoroutine(HomeFragment homeFragment, cb.c_2 continuation) {
        super(2, continuation);
        this.owner = homeFragment;
    }

    @Override
    public final cb.c_2 create(Object value, cb.c_2 continuation) {
        return new VpnStateCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VpnStateCoroutine) create((ub.F_2) p1, (cb.c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
        O5.b_2.K(arg);
        com.bumptech.glide.d_2.a = false;
        // This runs straight through and never suspends. The flag above is always reset before the
        // banners refresh.
        HomeFragment.refreshOperationBanners(this.owner, true, false, 6);
        return Unit.INSTANCE;
    }
}
