/*
 * Continuation for CountdownTimer.setupYearCountdown. When resumed, it stores the value, marks
 * resultFlags, and calls setupYearCountdown on the same controller with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * CountdownTimer.setupYearCountdown 的续体
 */
public final class ControllerContinuation extends ContinuationImpl {

    public Object result;
    public int resultFlags;

    public final CountdownTimer controller;

    public ControllerContinuation(CountdownTimer countDownController, ContinuationImpl continuation) {
        super(continuation);
        this.controller = countDownController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit.
        this.resultFlags |= Integer.MIN_VALUE;
        return controller.setupYearCountdown(this);
    }

}
