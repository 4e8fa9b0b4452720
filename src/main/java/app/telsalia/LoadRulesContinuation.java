/*
 * Continuation for InstalledAppsRepository.fetchConfig; on resume it records the value, flags
 * label and calls fetchConfig again with itself.
 */
package app.telsalia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultBox;

public final class LoadRulesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InstalledAppsRepository repository;

    public LoadRulesContinuation(InstalledAppsRepository installedAppsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = installedAppsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // false is passed as the flag; a suspension marker is returned unwrapped so the caller
        // suspends, and any other value is wrapped in a ResultBox.
        Object objFetchConfig = this.repository.fetchConfig(false, this);
        return objFetchConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchConfig : new ResultBox(objFetchConfig);
    }
}
