/*
 * Holds a u1_2 target and forwards each z1_2 listener, with that target, to one of nine static
 * a0_2 helpers picked by kind.
 */
package app.player;

import com.dravivan.sdk.video.exo.a0_2;
import com.dravivan.sdk.video.exo.u1_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.z1_2;

public final class KindDispatchListener implements q_2 {
    public final int kind;
    public final u1_2 target;

    public KindDispatchListener(u1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which player callback the listener is forwarded to.
    @Override
    public final void a(Object listener) {
        // Kinds 0 and 1 map to h and i, and kinds 2 through 7 map to a through f in order. Every
        // other value, including 8 and negatives, reaches g. For example, kind 4 calls a0_2.c.
        switch (this.kind) {
            case 0:
                a0_2.h(this.target, (z1_2) listener);
                return;
            case 1:
                a0_2.i(this.target, (z1_2) listener);
                return;
            case 2:
                a0_2.a(this.target, (z1_2) listener);
                return;
            case 3:
                a0_2.b(this.target, (z1_2) listener);
                return;
            case 4:
                a0_2.c(this.target, (z1_2) listener);
                return;
            case 5:
                a0_2.d(this.target, (z1_2) listener);
                return;
            case 6:
                a0_2.e(this.target, (z1_2) listener);
                return;
            case 7:
                a0_2.f(this.target, (z1_2) listener);
                return;
            default:
                a0_2.g(this.target, (z1_2) listener);
                return;
        }
    }
}
