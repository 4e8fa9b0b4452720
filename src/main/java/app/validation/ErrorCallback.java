/*
 * Binds one exception to two callback interfaces. a casts the target to u_2 and passes both to
 * drm.e_2.a, while accept casts it to pk0 and passes both to zc0.a.
 */
package app.validation;

import com.dravivan.sdk.video.exo.drm.u_2;
import com.dravivan.sdk.video.exo.util.j_2;

import yads.iz;
import yads.pk0;
import yads.zc0;

public final class ErrorCallback implements j_2, iz {

  public final Exception error;

  public ErrorCallback(Exception error) {
    this.error = error;
  }

  @Override
  public void a(Object target) {
    com.dravivan.sdk.video.exo.drm.e_2.a(error, (u_2) target);
  }

  @Override
  public void accept(Object target) {
    zc0.a(error, (pk0) target);
  }
}
