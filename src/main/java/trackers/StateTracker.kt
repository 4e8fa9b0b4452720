package trackers

import androidx.work.impl.constraints.trackers.ConstraintTracker

/** A work-constraint tracker: WorkManager's own. */
typealias StateTracker<T> = ConstraintTracker<T>

/** A tracker of a yes/no state (charging, battery not low, storage not low). */
typealias BooleanStateTracker = ConstraintTracker<Boolean>
