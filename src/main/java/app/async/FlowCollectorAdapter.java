/*
 * Forwards each emitted value to the wrapped one-argument action and returns Unit.INSTANCE; both
 * branches do the same, so kind has no effect and the second argument is not passed on.
 */
package app.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlowCollectorAdapter implements xb.j_2 {

  public final int kind;

  public final Function1 action;

  public FlowCollectorAdapter(Function1 action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final Object emit(Object value, cb.c_2 continuation) {
    switch (kind) {
      case 0:
        action.invoke(value);
        return Unit.INSTANCE;
      default:
        action.invoke(value);
        return Unit.INSTANCE;
    }
  }
}
