/*
 * Routes Android MediaDrm events to one of two handlers picked by kind. Kind 0 casts owner and
 * argument to k0 and f_2, and any other kind casts them to xx0 and ad0. Each branch passes the
 * event parameters through unchanged.
 */
package app.validation;

import android.media.MediaDrm;

import com.dravivan.sdk.video.exo.drm.f_2;
import com.dravivan.sdk.video.exo.drm.k0;

import yads.ad0;
import yads.xx0;

public final class DrmEventListener implements MediaDrm.OnEventListener {

  public final int kind;

  public final Object owner;
  public final Object argument;

  public DrmEventListener(int kind, Object owner, Object argument) {
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final void onEvent(
      MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
    // The casts run only when an event arrives, so a kind that does not match the stored objects
    // throws ClassCastException at that point and not at construction.
    switch (kind) {
      case 0:
        ((k0) owner)
            .a((f_2) argument, mediaDrm, sessionId, event, extra, data);
        return;
      default:
        ((xx0) owner).a((ad0) argument, mediaDrm, sessionId, event, extra, data);
    }
  }
}
