/*
 * Defers a single call on a u_2 target until the runnable runs. Kind 0 calls a, kind 1 calls b and
 * any other kind calls c, each with the stored v_2 argument.
 */
package app.validation;

import com.dravivan.sdk.video.exo.drm.u_2;
import com.dravivan.sdk.video.exo.drm.v_2;

public final class DrmTaskRunnable implements Runnable {

  public final int kind;

  public final u_2 target;
  public final v_2 argument;

  public DrmTaskRunnable(u_2 target, v_2 argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        target.a(argument);
        return;
      case 1:
        target.b(argument);
        return;
      default:
        target.c(argument);
    }
  }
}
