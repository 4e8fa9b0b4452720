package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;

public final class SettingsContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public SettingsContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes, flagging re-entry into resetSession while the step in label
        // is kept.
        this.label |= Integer.MIN_VALUE;
        HttpClients clients = HttpClients.instance;
        return HttpClients.resetSession(this);
    }
}
