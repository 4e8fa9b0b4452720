/*
 * Continuation for RegionChecks.fetchRemoteConfig, keeping a timestamp and a RemoteConfig entry
 * alongside the resume value and label between suspensions.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.remote.RemoteConfig;

public final class NtpSyncContinuation extends ContinuationImpl {
    public long timestamp;
    public RemoteConfig entry;
    public Object result;
    public int label;
    public final RegionChecks checks;

    public NtpSyncContinuation(RegionChecks regionChecks, ContinuationImpl continuation) {
        super(continuation);
        this.checks = regionChecks;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters fetchRemoteConfig with zero, false and zero for its other arguments
        // and this object as the continuation.
        return this.checks.fetchRemoteConfig(0L, false, 0L, this);
    }
}
