package app.network;

import app.internal.ContinuationBase;

import org.json.JSONObject;

public final class JsonContinuation extends ContinuationBase {
    public JSONObject json;
    public Object result;
    public int state;
    public final UserSession owner;

    public JsonContinuation(UserSession userSession, ContinuationBase continuation) {
        super(continuation);
        this.owner = userSession;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit marks a resumed call into applyConsoleData; the saved step stays in the low
        // bits.
        this.state |= Integer.MIN_VALUE;
        return this.owner.applyConsoleData(null, this);
    }
}
