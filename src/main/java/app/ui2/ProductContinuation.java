/*
 * Continuation object used when resuming ConnectController.load. It records the resumed value,
 * then re-enters load with 0L and itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public Object result;
    public final ConnectController repository;
    public int label;

    public ProductContinuation(ConnectController connectController, ContinuationImpl completion) {
        super(completion);
        this.repository = connectController;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Setting the sign bit of label follows Kotlin's suspend-function convention. It marks
        // this object as a resumed continuation that load should reuse.
        this.label |= Integer.MIN_VALUE;
        return repository.load(0L, this);
    }
}
