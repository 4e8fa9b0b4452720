/*
 * Suspends the caller until the wrapped job completes, using join.
 */
package app.probe

import kotlinx.coroutines.Job

class AwaitJobCompletion(val job: Job) {

    suspend fun await() {
        job.join()
    }
}
