package app.network;

import app.internal.ContinuationBase;

public final class ConfigContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public final ConfigRepository owner;

    public ConfigContinuation(ConfigRepository configRepository, ContinuationBase continuation) {
        super(continuation);
        this.owner = configRepository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set, so fetchConfig sees a resumed call with its saved step intact.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchConfig(this);
    }
}
