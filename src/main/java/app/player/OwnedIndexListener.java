/*
 * Pairs an owner object with an int index and reads the owner as a different type in each context.
 * a treats it as g1_2 for a0_2.a. invoke switches on kind to report a timeline change, a media
 * item transition or an ao0.a call. p treats it as a SideSheetBehavior and sets its state to the
 * index, so each instance must be built with the owner type its caller expects.
 */
package app.player;

import B0.A_2;
import B0.I_2;

import K0.T_2;
import K0.y_2;

import ad.L_2;
import ad.d0_2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.dravivan.sdk.video.exo.a0_2;
import com.dravivan.sdk.video.exo.g1_2;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.z1_2;

import yads.ao0;
import yads.gn1;
import yads.nf2;
import yads.ng1;

public final class OwnedIndexListener implements q_2, E0.i_2, ng1, V4.f_2, a0.o_2 {
    public final int kind;
    public final Object owner;
    public final int index;

    /**
     * Parameters arrive as index, kind, owner, an order that differs from the field order.
     */
    public OwnedIndexListener(int index, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void a(Object listener) {
        int index = this.index;
        z1_2 playerListener = (z1_2) listener;
        a0_2.a((g1_2) this.owner, index, playerListener);
    }

    @Override
    public void invoke(Object listener) {
        int index = this.index;
        Object owner = this.owner;
        // Kinds 1 and 2 need I_2 listeners, kind 3 needs an nf2 with a gn1 owner, and any other
        // value needs a d0_2 with an L_2 owner.
        switch (this.kind) {
            case 1:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    // The timeline passed on is the a field read from the owner cast to T_2, not
                    // the owner itself.
                    playerListener.onTimelineChanged(((T_2) owner).a, index);
                    return;
                }
            case 2:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    playerListener.onMediaItemTransition((A_2) owner, index);
                    return;
                }
            case 3:
                {
                    nf2 eventListener = (nf2) listener;
                    ao0.a((gn1) owner, index, eventListener);
                    return;
                }
            default:
                ((d0_2) listener).onMediaItemTransition((L_2) owner, index);
                return;
        }
    }

    /**
     * The view is not consulted; the index becomes the target state for setState, and true is
     * returned on every call.
     */
    @Override
    public boolean p(View view) {
        int x = SideSheetBehavior.x;
        ((SideSheetBehavior) this.owner).setState(this.index);
        return true;
    }
}
