/*
 * Relays a source and timeline pair to a stored delegate whose type depends on kind. Kind 0 treats
 * the delegate as q1_2; any other kind treats it as v0_2 and passes an extra leading null.
 */
package app.player;

import com.dravivan.sdk.video.exo.q1_2;
import com.dravivan.sdk.video.exo.source.v0_2;
import com.dravivan.sdk.video.exo.source.v_2;
import com.dravivan.sdk.video.exo.t2_2;

public final class DelegatingLoadCallback implements v_2 {
    public final int kind;
    public final Object delegate;

    public DelegatingLoadCallback(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void a(com.dravivan.sdk.video.exo.source.a_2 source, t2_2 timeline) {
        // The delegate is cast on each call, so a mismatched kind and delegate fail with
        // ClassCastException here, not at construction.
        switch (this.kind) {
            case 0:
                ((q1_2) this.delegate).a(source, timeline);
                return;
            default:
                ((v0_2) this.delegate).a(null, source, timeline);
                return;
        }
    }
}
