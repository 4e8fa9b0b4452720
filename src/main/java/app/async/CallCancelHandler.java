/*
 * Cancels the wrapped OkHttp Call each time it is invoked as a one-argument function, and the
 * Throwable it receives does not change what happens. The kind fixed at construction only decides
 * whether an exception thrown by cancel is caught, so repeated invocations each call cancel again.
 */
package app.async;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

import okhttp3.Call;

public final class CallCancelHandler implements Function1<Throwable, Unit> {

  /**
   * Picks the switch branch in invoke; any value outside 0 to 4 reaches default, which cancels
   * exactly as kinds 0, 1 and 4 do.
   */
  public final int kind;

  /**
   * Final, so every invocation cancels the same call that was passed to the constructor.
   */
  public final Call call;

  public CallCancelHandler(Call call, int kind) {
    this.kind = kind;
    this.call = call;
  }

  @Override
  public final Unit invoke(Throwable cause) {
    Call call = this.call;
    Throwable t = (Throwable) cause;
    switch (kind) {
      case 0:
        call.cancel();
        return Unit.INSTANCE;
      case 1:
        call.cancel();
        return Unit.INSTANCE;
      // Kinds 2 and 3 catch any Throwable from cancel and hand it to ResultKt.createFailure instead of
      // rethrowing; the other kinds let it propagate. Every kind cancels the call and returns
      // Unit.INSTANCE.
      case 2:
        try {
          Result.Companion companion = Result.Companion;
          call.cancel();
          Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
          Result.Companion companion2 = Result.Companion;
          ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
      case 3:
        try {
          Result.Companion companion3 = Result.Companion;
          call.cancel();
          Unit unit2 = Unit.INSTANCE;
        } catch (Throwable th2) {
          Result.Companion companion4 = Result.Companion;
          ResultKt.createFailure(th2);
        }
        return Unit.INSTANCE;
      case 4:
        call.cancel();
        return Unit.INSTANCE;
      default:
        call.cancel();
        return Unit.INSTANCE;
    }
  }
}
