/*
 * Switches between two sessions. It returns at once when both are the same reference; otherwise it
 * calls b(null) on the new one, then a(null) on the old one, and skips whichever is null.
 */
package app.validation;

import com.dravivan.sdk.video.exo.drm.s_2;
import com.dravivan.sdk.video.exo.drm.u_2;

public abstract class DrmSessionSwapper {

  public static void replaceSession(s_2 oldSession, s_2 newSession) {
    if (oldSession == newSession) {
      return;
    }
    if (newSession != null) {
      newSession.b(null);
    }
    if (oldSession != null) {
      oldSession.a((u_2) null);
    }
  }
}
