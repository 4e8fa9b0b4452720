/*
 * Suspends until the given job completes, without cancelling it first.
 */
package app.probe

import kotlinx.coroutines.Job

internal suspend fun joinJobTask(job: Job) {
    job.join()
}
