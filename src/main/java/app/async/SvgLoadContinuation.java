/*
 * Keeps the state of a suspended LinkTextHelper.loadSvg call, namely a label, an image view and
 * the latest result, and resumes that call by passing itself back in.
 */
package app.async;

import androidx.appcompat.widget.AppCompatImageView;

public final class SvgLoadContinuation extends eb.c_2 {
  public int label;
  public AppCompatImageView imageView;
  public java.lang.Object result;

  @Override
  public final java.lang.Object invokeSuspend(java.lang.Object result) {
    this.result = result;
    // Sets the sign bit of label and leaves its lower bits unchanged before re-entering loadSvg.
    this.label |= Integer.MIN_VALUE;
    return LinkTextHelper.loadSvg(null, null, false, this);
  }

  public SvgLoadContinuation(cb.c_2 continuation) {
    super(continuation);
  }
}
