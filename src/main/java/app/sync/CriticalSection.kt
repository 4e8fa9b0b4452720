package app.sync

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/** The transport runtime's critical section: work a SynchronizationGuard runs under its lock. */
typealias CriticalSection = SynchronizationGuard.CriticalSection<Any?>
