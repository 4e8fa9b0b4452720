/*
 * Cancels a coroutine job, then suspends until it has fully finished.
 */
package app.probe

import kotlinx.coroutines.Job

internal suspend fun cancelJobTask(job: Job) {
    job.cancel()
    job.join()
}
