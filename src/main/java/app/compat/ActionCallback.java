/*
 * Adapts a stored source and handler into a one-argument callback. invoke casts its argument to af
 * and passes it, with both fields, to one of four static kb0 methods chosen by mode.
 */
package app.compat;

import yads.af;
import yads.kb0;
import yads.ng1;
import yads.pa0;
import yads.ye;

public final class ActionCallback implements ng1 {

    public final pa0 handler;

    public final ye source;

    /** Selects which {@link kb0} call {@link #invoke(Object)} makes. */
    public final int mode;

    public ActionCallback(ye source, pa0 handler, int mode) {
        this.mode = mode;
        this.source = source;
        this.handler = handler;
    }

    @Override
    public final void invoke(Object invoke) {
        switch(mode) {
        case 0:
            kb0.c(source, handler, (af) invoke);
            break;
        case 1:
            kb0.a(source, handler, (af) invoke);
            break;
        case 2:
            kb0.b(source, handler, (af) invoke);
            break;
        // Any mode other than 0, 1 or 2, negatives included, ends up here and calls kb0.d.
        default:
            kb0.d(source, handler, (af) invoke);
            break;
        }
    }
}
