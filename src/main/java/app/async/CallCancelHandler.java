package app.async;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.connection.RealCall;

public final class CallCancelHandler implements Function1 {

  public final int kind;

  public final RealCall call;

  public CallCancelHandler(RealCall call, int kind) {
    this.kind = kind;
    this.call = call;
  }

  @Override
  public final Object invoke(Object cause) {
    RealCall call = this.call;
    // A non-null argument that is not a Throwable throws ClassCastException; the cause is
    // otherwise unused.
    Throwable t = (Throwable) cause;
    switch (kind) {
      case 0:
        call.cancel();
        return Unit.INSTANCE;
      case 1:
        call.cancel();
        return Unit.INSTANCE;
      // Kinds 2 and 3 catch any Throwable from cancel and hand it to O5.b_2.p instead of
      // rethrowing; the other kinds let it propagate. Every kind cancels the call and returns
      // Unit.INSTANCE.
      case 2:
        try {
          Result.Companion companion = ab.p_2.c;
          call.cancel();
          Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
          Result.Companion companion2 = ab.p_2.c;
          O5.b_2.p(th);
        }
        return Unit.INSTANCE;
      case 3:
        try {
          Result.Companion companion3 = ab.p_2.c;
          call.cancel();
          Unit unit2 = Unit.INSTANCE;
        } catch (Throwable th2) {
          Result.Companion companion4 = ab.p_2.c;
          O5.b_2.p(th2);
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
