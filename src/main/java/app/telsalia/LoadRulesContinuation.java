package app.telsalia;

import app.coroutines.ContinuationBase;
import app.intrinsics.SuspendMarker;
import app.result.ResultBox;

public final class LoadRulesContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final InstalledAppsRepository repository;

    public LoadRulesContinuation(InstalledAppsRepository installedAppsRepository, ContinuationBase continuation) {
        super(continuation);
        this.repository = installedAppsRepository;
    }

    @Override // app.coroutines.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls fetchConfig without forcing, resuming through this same object.
        Object objFetchConfig = this.repository.fetchConfig(false, this);
        // The suspend marker passes through unwrapped so it stays distinguishable from a finished
        // result, which gets boxed.
        return objFetchConfig == SuspendMarker.COROUTINE_SUSPENDED ? objFetchConfig : new ResultBox(objFetchConfig);
    }
}
