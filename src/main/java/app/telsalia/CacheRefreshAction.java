package app.telsalia;

import app.continuation.Continuation2;
import app.coroutines.SuspendBlock;
import app.errors.ErrorMessages;
import app.scope.TaskScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Copies the stored apps list into state without rescanning installed apps.
 */
public final class CacheRefreshAction extends SuspendBlock implements Function2 {
    public final InstalledAppsRepository repository;

    public CacheRefreshAction(InstalledAppsRepository installedAppsRepository, Continuation2 continuation) {
        super(2, continuation);
        this.repository = installedAppsRepository;
    }

    @Override // app.coroutines.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new CacheRefreshAction(this.repository, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheRefreshAction) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        ErrorMessages.throwOnFailure(obj);
        // throwOnFailure runs first, so a failed resume value leaves state untouched; the list is
        // whatever the store last saved.
        this.repository.state.setState(this.repository.store.getAppsList());
        return Unit.INSTANCE;
    }
}
