/*
 * Pairs a work ID string with its WorkManager state; both fields are mutable.
 */
package app.work

import androidx.work.WorkInfo

data class IdAndState(
    @JvmField var id: String,
    @JvmField var state: WorkInfo.State
)
