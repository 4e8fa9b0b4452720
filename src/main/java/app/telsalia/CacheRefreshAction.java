/*
 * Coroutine block that republishes the stored app list: when run, it reads the list from the
 * repository's store and sets it as the value of the repository's state holder, replacing the
 * previous value. create builds a fresh copy bound to the same repository for each launch, and
 * invoke creates and runs it at once.
 */
package app.telsalia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CacheRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InstalledAppsRepository repository;

    public CacheRefreshAction(InstalledAppsRepository installedAppsRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = installedAppsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CacheRefreshAction(this.repository, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheRefreshAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so a failed resume never overwrites the state.
        ResultKt.throwOnFailure(obj);
        this.repository.state.setValue(this.repository.store.getAppsList());
        return Unit.INSTANCE;
    }
}
