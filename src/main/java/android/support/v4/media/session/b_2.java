package android.support.v4.media.session;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import edgetoedge.ConnectController;

/**
 * Static helpers: child view look-up for the view bindings, and index checks. An instance is one
 * API level's way of drawing the window edge to edge (the edgetoedge classes).
 */
public abstract class b_2 {

  protected b_2() {}

  /**
   * Lays the window out behind the system bars and colours the bars from their styles; the
   * booleans say whether the status and navigation bars are dark.
   */
  public abstract void C(ConnectController statusBarStyle, ConnectController navigationBarStyle,
      Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

  /** Lets the window draw into the display cutout where the API level allows it. */
  public void b(Window window) {}

  /**
   * The first view with the given id under one of the root's children, or null. The root itself
   * is not matched, and a root that is no ViewGroup has no children.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T m(int id, View view) {
    if (!(view instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) view;
    int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  /** Checks that index is a valid element index in a list of the given size. */
  public static int g(int index, int size) {
    if (index < 0 || index >= size) {
      if (index < 0) {
        throw new IndexOutOfBoundsException("index (" + index + ") must not be negative");
      }
      if (size < 0) {
        throw new IllegalArgumentException("negative size: " + size);
      }
      throw new IndexOutOfBoundsException(
          "index (" + index + ") must be less than size (" + size + ")");
    }
    return index;
  }

  /** Checks that from and to form a valid range of positions in a list of the given size. */
  public static void k(int from, int to, int size) {
    if (from < 0 || to < from || to > size) {
      if (from < 0 || from > size) {
        throw new IndexOutOfBoundsException(positionMessage(from, size, "start index"));
      }
      if (to < 0 || to > size) {
        throw new IndexOutOfBoundsException(positionMessage(to, size, "end index"));
      }
      throw new IndexOutOfBoundsException(
          "end index (" + to + ") must not be less than start index (" + from + ")");
    }
  }

  private static String positionMessage(int index, int size, String desc) {
    if (index < 0) {
      return desc + " (" + index + ") must not be negative";
    }
    if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    }
    return desc + " (" + index + ") must not be greater than size (" + size + ")";
  }

  /** A network's failed bid, with the network's error code and message. */
  public static errors.BidError G(int code, String message) {
    return new errors.BidError(code, message);
  }
}
