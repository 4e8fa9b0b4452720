package ads

import app.adplace.AdScene
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.select

internal class SceneJobWaiter(
    private var jobs: MutableList<Job>,
    private var scene: AdScene,
    private var shouldStop: () -> Boolean,
) {
    /**
     * Returns once the place or any backup is ready, shouldStop is true, or every job has
     * finished. These checks are repeated only after each job completes.
     */
    suspend fun run() {
        while (jobs.isNotEmpty()) {
            if (scene.place.isReady()) {
                return
            }
            if (scene.place.backupPlaces().any { it.isReady() }) {
                return
            }
            if (shouldStop()) return
            val finished = select<Job> {
                jobs.forEach { job -> job.onJoin { job } }
            }
            jobs.remove(finished)
        }
    }
}
