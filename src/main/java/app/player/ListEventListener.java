/*
 * Carries one List and offers it to several consumers. a passes it to x_2.a with a z1_2 listener,
 * getTabs converts it through DivTabsBinder.b, and invoke switches on kind to deliver it as cues
 * or through xn0.a. The list is held by reference, so each call sees its contents at that moment.
 */
package app.player;

import B0.I_2;

import ad.d0_2;

import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.x_2;
import com.dravivan.sdk.video.exo.z1_2;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

import yads.nf2;
import yads.ng1;
import yads.xn0;

public final class ListEventListener implements q_2, E0.i_2, ng1, V4.f_2, BaseDivTabbedCardUi.Input {
    public final int kind;
    public final List cues;

    public ListEventListener(Object owner, List cues, int kind) {
        this.kind = kind;
        this.cues = cues;
    }

    @Override
    public void a(Object listener) {
        x_2.a(this.cues, (z1_2) listener);
    }

    /**
     * Converts the list again on every call rather than caching the result.
     */
    @Override
    public List getTabs() {
        return DivTabsBinder.b(this.cues);
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 1 and 4 deliver the list through onCues on I_2 and d0_2 listeners, and kind 3 goes
        // through xn0.a. Kind 2 and the default only cast the listener and call getClass, which
        // throws on a null or mistyped listener.
        switch (this.kind) {
            case 1:
                ((I_2) listener).onCues(this.cues);
                return;
            case 2:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 3:
                xn0.a(this.cues, (nf2) listener);
                return;
            case 4:
                ((d0_2) listener).onCues(this.cues);
                return;
            default:
                {
                    ((b4.b_2) listener).getClass();
                    return;
                }
        }
    }

    public ListEventListener(List cues, int kind) {
        this.kind = kind;
        this.cues = cues;
    }
}
