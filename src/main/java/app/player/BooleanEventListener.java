/*
 * Carries one boolean and a kind code, and passes that boolean to whatever listener it is handed.
 * The a path uses x_2.a with a z1_2 listener for every kind. invoke switches on kind to choose
 * between the shuffle-mode callback, the skip-silence callback and xn0.a, so each kind must be
 * paired with its matching listener type.
 */
package app.player;

import B0.I_2;

import K0.y_2;

import ad.d0_2;

import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.x_2;
import com.dravivan.sdk.video.exo.z1_2;

import yads.nf2;
import yads.ng1;
import yads.xn0;

public final class BooleanEventListener implements q_2, E0.i_2, ng1, V4.f_2 {
    /**
     * Only invoke reads this: 1, 2 and 3 are matched explicitly, and every other value, including
     * 0, takes the d0_2 branch.
     */
    public final int kind;
    public final boolean state;

    public BooleanEventListener(boolean state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void a(Object listener) {
        x_2.a(this.state, (z1_2) listener);
    }

    @Override
    public void invoke(Object listener) {
        boolean state = this.state;
        // The listener is cast in each branch, so a listener that does not match the kind throws
        // ClassCastException instead of being skipped.
        switch (this.kind) {
            case 1:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    playerListener.onShuffleModeEnabledChanged(state);
                    return;
                }
            case 2:
                ((I_2) listener).onSkipSilenceEnabledChanged(state);
                return;
            case 3:
                xn0.a(state, (nf2) listener);
                return;
            default:
                ((d0_2) listener).onSkipSilenceEnabledChanged(state);
                return;
        }
    }
}
