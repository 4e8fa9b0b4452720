package ads

import app.adplace.AdPlace
import app.adplace.AdScene
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.select

internal class PlaceJobWaiter(
    private var jobs: MutableList<Job>,
    private var scene: AdScene,
    private var place: AdPlace?,
) {
    /**
     * Only the place and the given place can end the wait early; with a null place only the
     * main one can. Otherwise it runs until every job finishes.
     */
    suspend fun run() {
        while (jobs.isNotEmpty() && !scene.place.isReady()) {
            if (place?.isReady() == true) {
                return
            }
            val finished = select<Job> {
                jobs.forEach { job -> job.onJoin { job } }
            }
            jobs.remove(finished)
        }
    }
}
