package app.telsalia;

import app.coroutines.ContinuationBase;
import app.remote.RemoteConfig;

public final class NtpSyncContinuation extends ContinuationBase {
    public long timestamp;
    public RemoteConfig entry;
    public Object result;
    public int label;
    public final RegionChecks checks;

    public NtpSyncContinuation(RegionChecks regionChecks, ContinuationBase continuation) {
        super(continuation);
        this.checks = regionChecks;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Top bit of label set, low bits kept; fetchRemoteConfig gets fixed zero and false
        // arguments plus this object.
        return this.checks.fetchRemoteConfig(0L, false, 0L, this);
    }
}
