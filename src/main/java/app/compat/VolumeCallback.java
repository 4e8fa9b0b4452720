/*
 * Holds an index and a flag and, on invoke, delivers them in one of two ways. Mode 0 passes them
 * to xn0.a with the argument cast to nf2; any other mode calls onDeviceVolumeChanged on the
 * argument as a PlayerListener.
 */
package app.compat;

import ad.PlayerListener;
import app.billing2.ListenerEvent;
import yads.nf2;
import yads.ng1;
import yads.xn0;

public final class VolumeCallback implements ng1, ListenerEvent {

    /** Selects which call {@link #invoke(Object)} makes. */
    public final int mode;
    public final int index;
    public final boolean enabled;

    public VolumeCallback(int index, boolean enabled, int mode) {
        this.mode = mode;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object lastIndex) {
        switch(mode) {
        case 0:
            xn0.a(index, enabled, (nf2) lastIndex);
            break;
        // An argument not of the type this mode expects throws ClassCastException at the cast.
        default:
            ((PlayerListener) lastIndex).onDeviceVolumeChanged(index, enabled);
            break;
        }
    }
}
