/*
 * Forwards a z1_2 listener, together with the stored u1_2 target and index, to one of two static
 * a0_2 helpers. Kind 0 selects a0_2.a and every other value selects a0_2.b.
 */
package app.player;

import com.dravivan.sdk.video.exo.a0_2;
import com.dravivan.sdk.video.exo.u1_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.z1_2;

public final class ConditionalListener implements q_2 {
    public final int kind;
    public final u1_2 target;
    public final int index;

    public ConditionalListener(u1_2 target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void a(Object listener) {
        // Only 0 is matched, so kinds 1, 2 or negative values all reach a0_2.b with the same
        // arguments in the same order.
        switch (this.kind) {
            case 0:
                {
                    int index = this.index;
                    z1_2 playerListener = (z1_2) listener;
                    a0_2.a(this.target, index, playerListener);
                    return;
                }
            default:
                {
                    int index = this.index;
                    z1_2 playerListener = (z1_2) listener;
                    a0_2.b(this.target, index, playerListener);
                    return;
                }
        }
    }
}
