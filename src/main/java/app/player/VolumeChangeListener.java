/*
 * Carries one float volume and passes it to listeners. a hands it to a0_2.a with a z1_2. invoke
 * picks by kind between onVolumeChanged on an I_2 (kind 1), ao0.a (kind 2) and onVolumeChanged on
 * a d0_2 (any other kind).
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

public final class VolumeChangeListener implements q_2, E0.i_2, ng1, V4.f_2 {
    public final int kind;
    public final float volume;

    /**
     * The float is stored unchecked, so negative, oversized or NaN values are forwarded as given.
     */
    public VolumeChangeListener(float volume, int kind) {
        this.kind = kind;
        this.volume = volume;
    }

    @Override
    public void a(Object listener) {
        a0_2.a(this.volume, (z1_2) listener);
    }

    @Override
    public void invoke(Object listener) {
        float volume = this.volume;
        switch (this.kind) {
            case 1:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    playerListener.onVolumeChanged(volume);
                    return;
                }
            case 2:
                ao0.a(volume, (nf2) listener);
                return;
            default:
                ((d0_2) listener).onVolumeChanged(volume);
                return;
        }
    }
}
