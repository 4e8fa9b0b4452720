package app.ui2;

/**
 * CountdownTimer.setupYearCountdown 的续体
 */
public final class ControllerContinuation extends eb.c_2 {

    public Object result;
    public int resultFlags;

    public final CountdownTimer controller;

    public ControllerContinuation(CountdownTimer countDownController, eb.c_2 continuation) {
        super(continuation);
        this.controller = countDownController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the resumed value and sets the sign bit of resultFlags, then calls
        // setupYearCountdown again with this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return controller.setupYearCountdown(this);
    }

}
