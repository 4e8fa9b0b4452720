/*
 * Supplies static session hooks: createSession returns the shared x_2.a value whatever it is
 * given, and the acquired and released hooks have empty bodies.
 */
package app.validation;

import com.dravivan.sdk.video.exo.drm.u_2;
import com.dravivan.sdk.video.exo.drm.x_2;
import com.dravivan.sdk.video.exo.drm.y_2;
import com.dravivan.sdk.video.exo.m0_2;

public abstract class DrmSessionFactory {

  public static x_2 createSession(y_2 manager, u_2 listener, m0_2 value) {
    return x_2.a;
  }

  public static void onSessionAcquired(y_2 manager) {}

  public static void onSessionReleased(y_2 manager) {}
}
