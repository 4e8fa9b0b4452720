/*
 * Removes a fixed ViewAttachListener from a fixed ViewGroup whenever it is invoked as a
 * one-argument function, whatever Throwable it is given, and returns Unit.INSTANCE. Because both
 * references are final, every call removes the same pair.
 */
package app.async;

import android.view.ViewGroup;

import app.events.ViewAttachListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewDetachListener implements Function1 {

  public final ViewGroup view;

  public final ViewAttachListener listener;

  public ViewDetachListener(ViewGroup view, ViewAttachListener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public final Object invoke(Object cause) {
    Throwable it = (Throwable) cause;
    ViewAttachListener viewAttachListener = listener;
    view.removeOnAttachStateChangeListener(viewAttachListener);
    return Unit.INSTANCE;
  }
}
