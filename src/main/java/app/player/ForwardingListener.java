/*
 * Adapts one a0_2 target to three callback interfaces and forwards each call straight to it. The
 * player overload goes to target.b, the listener-with-flags overload to target.a, and the
 * single-listener overload to target.b after a cast to z1_2.
 */
package app.player;

import com.dravivan.sdk.video.exo.a0_2;
import com.dravivan.sdk.video.exo.e0_2;
import com.dravivan.sdk.video.exo.f0_2;
import com.dravivan.sdk.video.exo.util.n_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.util.r_2;
import com.dravivan.sdk.video.exo.z1_2;

public final class ForwardingListener implements q_2, r_2, f0_2 {
    public final a0_2 target;

    public ForwardingListener(a0_2 target) {
        this.target = target;
    }

    @Override
    public void a(e0_2 player) {
        this.target.b(player);
    }

    @Override
    public void a(Object listener0, n_2 flags) {
        this.target.a((z1_2) listener0, flags);
    }

    @Override
    public void a(Object listener0) {
        this.target.b((z1_2) listener0);
    }
}
