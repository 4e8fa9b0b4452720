/*
 * Coroutine block that returns the installed-app list wrapped in a ResultBox, from the stored copy
 * or by loading it anew. A fresh stored list is returned without touching the state holder;
 * otherwise the list is loaded, saved and published to the repository's state. Any exception
 * during that work becomes a failure value inside the ResultBox.
 */
package app.telsalia;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.result.ResultBox;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadCachedListAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * True skips the age check and always reloads.
     */
    public final boolean forceRefresh;
    public final InstalledAppsRepository repository;

    public LoadCachedListAction(boolean z, InstalledAppsRepository installedAppsRepository, Continuation continuation) {
        super(2, continuation);
        this.forceRefresh = z;
        this.repository = installedAppsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadCachedListAction(this.forceRefresh, this.repository, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadCachedListAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwOnFailure(obj);
        try {
            if (!this.forceRefresh) {
                // A missing last_update_time reads as 0, so the list counts as stale; an update
                // 3,600,000 ms ago is under 86,400,000 and the stored list is returned.
                RulePreferences store = this.repository.store;
                // The stored list is reused for one day after the last update.
                if (System.currentTimeMillis() - store.getPrefs().getLong("last_update_time", 0L) < 86400000L) {
                    return new ResultBox(this.repository.store.getAppsList());
                }
            }
            List installedApps = InstalledAppsRepository.Companion.loadInstalledApps(this.repository);
            result = installedApps;
            // Saved before publishing, so the store already holds the new list when state changes.
            this.repository.store.saveAppsList(installedApps);
            MutableStateFlow stateHolder = this.repository.state;
            stateHolder.setValue(result);
        } catch (Exception e2) {
            result = ResultKt.createFailure(e2);
        }
        return new ResultBox(result);
    }
}
