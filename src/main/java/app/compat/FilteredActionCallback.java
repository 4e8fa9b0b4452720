/*
 * Binds a source, filter and options into a one-argument callback. invoke casts its argument to af
 * and passes all four values to kb0.b when mode is 0, or to kb0.a otherwise.
 */
package app.compat;

import yads.af;
import yads.kb0;
import yads.ng1;
import yads.nx0;
import yads.va0;
import yads.ye;

public final class FilteredActionCallback implements ng1 {

    public final nx0 filter;

    public final va0 options;

    public final ye source;

    /** Selects which {@link kb0} call {@link #invoke(Object)} makes. */
    public final int mode;

    public FilteredActionCallback(ye source, nx0 filter, va0 options, int mode) {
        this.mode = mode;
        this.source = source;
        this.filter = filter;
        this.options = options;
    }

    @Override
    public final void invoke(Object invoke) {
        switch(mode) {
        case 0:
            kb0.b(source, filter, options, (af) invoke);
            break;
        // Every mode other than 0 takes this branch, including 1 and negative values.
        default:
            kb0.a(source, filter, options, (af) invoke);
            break;
        }
    }
}
