/*
 * Carries a width and height and delivers them to listeners. a passes them to a0_2.a with a z1_2.
 * invoke selects by kind: 1 calls onSurfaceSizeChanged on an I_2, 2 routes through ao0.a, and any
 * other value calls onSurfaceSizeChanged on a d0_2.
 */
package app.player;

import B0.I_2;

import K0.y_2;

import ad.d0_2;

import com.dravivan.sdk.video.exo.a0_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.z1_2;

import yads.ao0;
import yads.nf2;
import yads.ng1;

public final class SurfaceSizeListener implements q_2, E0.i_2, ng1, V4.f_2 {
    public final int kind;
    public final int width;
    public final int height;

    /**
     * Both values are stored as given with no range check, so zero or negative sizes reach
     * listeners unchanged.
     */
    public SurfaceSizeListener(int width, int height, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
    }

    @Override
    public void a(Object listener) {
        int height = this.height;
        z1_2 playerListener = (z1_2) listener;
        a0_2.a(this.width, height, playerListener);
    }

    @Override
    public void invoke(Object listener) {
        int height = this.height;
        int width = this.width;
        switch (this.kind) {
            case 1:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    playerListener.onSurfaceSizeChanged(width, height);
                    return;
                }
            case 2:
                ao0.a(width, height, (nf2) listener);
                return;
            default:
                ((d0_2) listener).onSurfaceSizeChanged(width, height);
                return;
        }
    }
}
