/*
 * Shows one ad for an AdScene and returns a result string. If there is no started host activity or
 * no ready place, it logs a block and returns the reason. Otherwise it shows an instance taken
 * from the pool and suspends until ResumeCallback supplies the result. In every such case the
 * finally block then destroys currentLoader and reloads the place.
 */
package ads

import android.app.Activity
import app.ads.SourceBundleBuilder
import app.billing.NetworkProbe
import kotlinx.coroutines.suspendCancellableCoroutine
import app.adplace.AdScene

/**
 * Class: [AdShowTask]
 * Function: 广告展示： 子广告或加载好的父广告展示
 */
internal class AdShowTask(
    private val scene: AdScene,
    private val hostActivity: Activity?,
    private val callback: () -> Unit
) {

    suspend fun show(): String {
        val sceneCode = scene.place.format
        val request = scene.place
        // Only feeds the start event; resolvePlan checks readiness again.
        val sceneReady = request.isReady() || request.backupPlaces().any { it.isReady() }
        val startEvent = NetworkProbe()
        startEvent.register("ad_show_start", SourceBundleBuilder(scene, sceneCode, sceneReady, 1))
        startEvent.flushLogs()

        return if (hostActivity == null || !AdDisplayManager.isActivityStarted(hostActivity)) {
            val reason = if (hostActivity == null) "no host" else "in background"
            AdDisplayManager.logBlocked(scene, reason)
            reason
        } else {
            when (val plan = resolvePlan(scene)) {
                is AdMiss -> {
                    AdDisplayManager.logBlocked(scene, plan.reason)
                    plan.reason
                }

                is AdHit -> {
                    try {
                        suspendCancellableCoroutine<String> { continuation ->
                            try {
                                plan.ad.showAd(hostActivity, scene, callback, ResumeCallback(continuation))
                            } catch (ex: Throwable) {
                                // A throw from showAd resumes with an error string so the
                                // suspension cannot hang.
                                ResumeCallback(continuation).invoke("error:${ex.message}")
                            }
                        }
                    } finally {
                        val done = AdDisplayManager.currentLoader
                        AdDisplayManager.currentLoader = null
                        done?.destroy()
                        AdDisplayManager.load(plan.place)
                    }
                }
            }
        }
    }

    private fun resolvePlan(scene: AdScene): AdShowPlan {
        // The primary place is tried first, then the first ready backup; with an empty error the
        // miss reads "timeout:not ready".
        val parent = scene.place.takeIf { it.isReady() }
            ?: scene.place.backupPlaces().firstOrNull { it.isReady() }
            ?: return AdMiss("timeout:${scene.place.error.ifEmpty { "not ready" }}")
        parent.prepare()
        // Removing the instance means it is shown at most once.
        val instance = parent.instances.removeFirstOrNull()
        return if (instance != null) {
            AdHit(parent, instance)
        } else {
            AdMiss("not ready")
        }
    }
}
