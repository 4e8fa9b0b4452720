/*
 * Waits for an ad scene to have something ready, starting loads through the caller's loader and
 * capping the wait with withTimeoutOrNull. A timeout ends only the wait, and the result is
 * whatever is ready at that moment.
 */
package ads

import app.adplace.AdPlace
import app.adplace.AdScene
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

internal object SceneHitChecker {
    /**
     * Loads only the place and the first enabled backup. A loader returning null adds no job.
     */
    suspend fun checkSceneHit(
        scene: AdScene,
        timeoutMillis: Long,
        loader: (AdPlace) -> Job?,
    ): Boolean {
        // The first enabled backup is taken even if it is already ready, and it then counts toward
        // the result.
        val secondary = scene.place.backupPlaces().firstOrNull { it.isEnabled() }
        val primary = scene.place
        if (primary.isReady()) return true

        // 已就绪的备用位不再加载
        val loaders = listOfNotNull(
            loader(primary),
            secondary?.takeIf { !it.isReady() }?.let { loader(it) },
        ).toMutableList()

        withTimeoutOrNull(timeoutMillis) {
            PlaceJobWaiter(loaders, scene, secondary).run()
        }

        return scene.place.isReady() || secondary?.isReady() == true
    }

    internal fun isSceneComplete(scene: AdScene): Boolean {
        return scene.place.isReady() || scene.place.backupPlaces().any { it.isReady() }
    }

    suspend fun checkSceneAsync(
        scene: AdScene,
        timeoutMillis: Long,
        shouldStop: () -> Boolean,
        loader: (AdPlace) -> Job?,
    ): Boolean {
        if (isSceneComplete(scene)) return true

        // Unlike checkSceneHit, this loads the main place and every enabled backup, and
        // SceneJobWaiter may also end early through shouldStop.
        val loadQueue = (listOf(scene.place) + scene.place.backupPlaces())
            .filter { it.isEnabled() }
            .mapNotNull(loader)
            .toMutableList()

        withTimeoutOrNull(timeoutMillis) {
            SceneJobWaiter(loadQueue, scene, shouldStop).run()
        }

        return isSceneComplete(scene)
    }
}
