package app.session;

import app.internal.ContinuationBase;

public final class ConfigContinuation extends ContinuationBase {
    public Object data;
    public Object input;
    public int state;
    public final ConfigLoader owner;

    public ConfigContinuation(ConfigLoader loader, ContinuationBase continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.input = o;
        // The sign bit flags re-entry into load; the low bits still hold the saved step.
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
