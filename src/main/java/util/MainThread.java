package util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, made on first use.
 */
public final class MainThread {

  private static volatile Handler handler;

  private MainThread() {}

  public static Handler handler() {
    Handler h = handler;
    if (h == null) {
      synchronized (MainThread.class) {
        h = handler;
        if (h == null) {
          h = new Handler(Looper.getMainLooper());
          handler = h;
        }
      }
    }
    return h;
  }
}
