package app.network;

import app.internal.ContinuationBase;

public final class WriteContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public final PlanRepository owner;

    public WriteContinuation(PlanRepository planRepository, ContinuationBase continuation) {
        super(continuation);
        this.owner = planRepository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting only the sign bit flags re-entry into write and keeps the saved step.
        this.state |= Integer.MIN_VALUE;
        return this.owner.write(this);
    }
}
