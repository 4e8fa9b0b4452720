/*
 * Forwards video-size changes, with the target, player, width and height, to one of three static
 * handlers chosen by type: 0 calls d_2.a, 1 calls ie.a and any other value calls uc.a. The target
 * must be of the branch's class, or the cast fails when the size changes.
 */
package listeners;

import android.media.MediaPlayer;

import com.inmobi.media.ie;
import com.inmobi.media.uc;
import com.vungle.ads.internal.ui.view.d_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int type;
    public final Object target;

    public VideoSizeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.type) {
            case 0:
                d_2.a((d_2) this.target, mediaPlayer, i, i2);
                break;
            case 1:
                ie.a((ie) this.target, mediaPlayer, i, i2);
                break;
            default:
                uc.a((uc) this.target, mediaPlayer, i, i2);
                break;
        }
    }
}
