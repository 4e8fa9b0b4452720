package app.network;

import app.coroutines.Continuation2;
import app.internal.ContinuationBase;
import app.servers.SyncLock;

public final class CollectContinuation extends ContinuationBase {
    public SyncLock collector;
    public long startTime;
    public Object result;
    public int state;

    public CollectContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sign bit marks re-entry and leaves the saved step intact; collector and startTime
        // persist as fields across the suspension.
        this.state |= Integer.MIN_VALUE;
        NodeStore store = NodeStore.INSTANCE;
        return NodeStore.fetchBackupServers(this);
    }
}
