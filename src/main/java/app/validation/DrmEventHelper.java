/*
 * Offers a static handleEvent entry point whose body takes no action on any of its three
 * arguments.
 */
package app.validation;

import com.dravivan.sdk.video.exo.analytics.l_2;
import com.dravivan.sdk.video.exo.drm.h0;

public abstract class DrmEventHelper {

  public static void handleEvent(h0 mediaDrm, byte[] payload, l_2 openSessionEvent) {}
}
