/*
 * Implements ao1 by handing each a(mo, w73) call's two arguments, in the same order, to the
 * delegate fixed at construction.
 */
package app.compat;

import yads.ao1;
import yads.jo1;
import yads.mo;
import yads.w73;

/**
 * Forwards calls to a {@link jo1} instance.
 */
public final class DelegatingCallback implements ao1 {

    public final jo1 delegate;

    public DelegatingCallback(jo1 cb) {
        this.delegate = cb;
    }

    @Override
    public final void a(mo first, w73 second) {
        this.delegate.a(first, second);
    }
}
