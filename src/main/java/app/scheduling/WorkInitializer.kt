package app.scheduling

import app.eventstore.EventStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * Puts the transport contexts that still hold events back on [scheduler]: under [guard]'s lock
 * (SwitchRunnable kind 1), TaskDispatcher's default kind loads them from [store] and schedules each.
 */
class WorkInitializer(
    @JvmField val store: EventStore,
    @JvmField val scheduler: WorkScheduler,
    @JvmField val guard: SynchronizationGuard,
)
