/*
 * Bundles an int and two objects so that one instance can serve several callback interfaces, and
 * kind decides how those values are read. a and invoke cast second and third to different types
 * per kind. execute reads them as V3.h_2 and P3.k whatever the kind, so the constructor arguments
 * must suit the interface the caller will use. The two constructors take the same values in a
 * different order and store them identically.
 */
package app.player;

import B0.I_2;
import B0.J_2;

import K0.y_2;

import ad.d0_2;
import ad.e0_2;

import com.dravivan.sdk.video.exo.a0_2;
import com.dravivan.sdk.video.exo.a2_2;
import com.dravivan.sdk.video.exo.g1_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.z1_2;

import yads.af;
import yads.ao0;
import yads.gn1;
import yads.kb0;
import yads.nf2;
import yads.ng1;
import yads.of2;
import yads.ye;

public final class IndexedCallback implements q_2, E0.i_2, X3.b_2, ng1, V4.f_2 {
    /**
     * Read as 0 versus anything else in a, and as 2, 4, 5 or the default in invoke; execute
     * ignores it.
     */
    public final int kind;
    public final int index;
    public final Object second;
    public final Object third;

    public IndexedCallback(int index, Object second, Object third, int kind) {
        this.kind = kind;
        this.index = index;
        this.second = second;
        this.third = third;
    }

    @Override
    public void a(Object listener) {
        // Kind 0 reports through a0_2.a with both objects as a2_2. Any other kind goes to
        // analytics e_2.a with second as analytics a_2, third as g1_2, and the index placed before
        // the listener.
        switch (this.kind) {
            case 0:
                {
                    a2_2 third = (a2_2) this.third;
                    z1_2 playerListener = (z1_2) listener;
                    a0_2.a(this.index, (a2_2) this.second, third, playerListener);
                    return;
                }
            default:
                {
                    int index = this.index;
                    com.dravivan.sdk.video.exo.analytics.c_2 analyticsListener =
                            (com.dravivan.sdk.video.exo.analytics.c_2) listener;
                    com.dravivan.sdk.video.exo.analytics.e_2.a((com.dravivan.sdk.video.exo.analytics.a_2) this.second,
                            (g1_2) this.third, index, analyticsListener);
                    return;
                }
        }
    }

    @Override
    public Object execute() {
        // The stored index is passed on plus one: an instance built with index 0 reports 1.
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        int attempt = this.index + 1;
        ((V3.h_2) this.second).d.a((P3.k) this.third, attempt, false);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        Object third = this.third;
        Object second = this.second;
        int index = this.index;
        // Kind 2 and the default both call onPositionDiscontinuity twice, first with the index
        // alone and then with second, third and the index; they differ only in listener type (I_2
        // versus d0_2). Kind 4 passes the index first to ao0.a, while kind 5 passes it last to
        // kb0.a.
        switch (this.kind) {
            case 2:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    playerListener.onPositionDiscontinuity(index);
                    playerListener.onPositionDiscontinuity((J_2) second, (J_2) third, index);
                    return;
                }
            case 4:
                {
                    of2 newPosition = (of2) third;
                    nf2 eventListener = (nf2) listener;
                    ao0.a(index, (of2) second, newPosition, eventListener);
                    return;
                }
            case 5:
                {
                    af eventListener = (af) listener;
                    kb0.a((ye) second, (gn1) third, index, eventListener);
                    return;
                }
            default:
                {
                    d0_2 playerListener = (d0_2) listener;
                    playerListener.onPositionDiscontinuity(index);
                    playerListener.onPositionDiscontinuity((e0_2) second, (e0_2) third, index);
                    return;
                }
        }
    }

    /**
     * The parameter order (Object, Object, int, int) keeps this overload apart from the (int,
     * Object, Object, int) one.
     */
    public IndexedCallback(Object second, Object third, int index, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.index = index;
    }
}
