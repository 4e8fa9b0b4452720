/*
 * When run, calls one n1_2 method with the stored Pair, source and media period, in that argument
 * order. Kind 0 calls a, kind 1 calls c and any other value calls b. This mapping differs from
 * PairRunnable, where kind 0 calls c and kind 1 calls a.
 */
package app.player;

import android.util.Pair;

import com.dravivan.sdk.video.exo.n1_2;
import com.dravivan.sdk.video.exo.source.p_2;

public final class PairTaskRunnable implements Runnable {
    public final int kind;
    public final n1_2 player;
    public final Pair pair;
    public final com.dravivan.sdk.video.exo.source.k source;
    public final p_2 mediaPeriod;

    public PairTaskRunnable(n1_2 player, Pair pair, com.dravivan.sdk.video.exo.source.k source, p_2 mediaPeriod,
            int kind) {
        this.kind = kind;
        this.player = player;
        this.pair = pair;
        this.source = source;
        this.mediaPeriod = mediaPeriod;
    }

    @Override
    public final void run() {
        // Each branch copies source and mediaPeriod into locals before the call; the values are
        // passed through unchanged.
        switch (this.kind) {
            case 0:
                {
                    com.dravivan.sdk.video.exo.source.k source = this.source;
                    p_2 mediaPeriod = this.mediaPeriod;
                    this.player.a(this.pair, source, mediaPeriod);
                    return;
                }
            case 1:
                {
                    com.dravivan.sdk.video.exo.source.k source = this.source;
                    p_2 mediaPeriod = this.mediaPeriod;
                    this.player.c(this.pair, source, mediaPeriod);
                    return;
                }
            default:
                {
                    com.dravivan.sdk.video.exo.source.k source = this.source;
                    p_2 mediaPeriod = this.mediaPeriod;
                    this.player.b(this.pair, source, mediaPeriod);
                    return;
                }
        }
    }
}
