/*
 * Shows a PictureDrawable in an image view after switching the view to a software layer, packaged
 * as a two-argument function object. invoke builds a fresh instance through create, with the same
 * view and drawable, and runs invokeSuspend on it with Unit.INSTANCE. invokeSuspend finishes in a
 * single pass and returns Unit.INSTANCE.
 */
package app.async;

import android.graphics.drawable.PictureDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ub.F_2;

public final class SvgLayerCoroutine extends eb.j_2 implements Function2 {

  public final AppCompatImageView view;

  public final PictureDrawable drawable;

  public SvgLayerCoroutine(AppCompatImageView view, PictureDrawable drawable, cb.c_2 completion) {
    super(2, completion);
    this.view = view;
    this.drawable = drawable;
  }

  @Override
  public final cb.c_2 create(Object value, cb.c_2 completion) {
    // The incoming value is ignored; the new instance shares this one's view and drawable and
    // takes only the new completion.
    return (cb.c_2) new SvgLayerCoroutine(view, drawable, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((SvgLayerCoroutine) create((F_2) scope, (cb.c_2) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    db.a_2 coroutineSingletons = db.a_2.COROUTINE_SUSPENDED;
    O5.b_2.K(result);
    AppCompatImageView appCompatImageView = view;
    // software layer so the picture drawable renders
    appCompatImageView.setLayerType(1, null);
    // The layer type is set first, so the drawable is attached to a view that already uses the
    // software layer.
    appCompatImageView.setImageDrawable(drawable);
    return Unit.INSTANCE;
  }
}
