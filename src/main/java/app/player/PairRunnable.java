/*
 * As a Runnable, defers one of three n1_2 methods on the stored Pair: kind 0 calls c, kind 1 calls
 * a, and any other value calls b.
 */
package app.player;

import android.util.Pair;

import com.dravivan.sdk.video.exo.n1_2;

public final class PairRunnable implements Runnable {
    public final int kind;
    public final n1_2 player;
    public final Pair pair;

    public PairRunnable(n1_2 player, Pair pair, int kind) {
        this.kind = kind;
        this.player = player;
        this.pair = pair;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.player.c(this.pair);
                return;
            case 1:
                this.player.a(this.pair);
                return;
            default:
                this.player.b(this.pair);
                return;
        }
    }
}
