/*
 * Loads one ad instance for an AdPlace, waiting at most 60 seconds in total for the shared
 * adLoader job and the instance's own load. A start event is logged first, and a RemoteIdCache
 * refresh is launched on IO when the cache is stale. On success the instance is marked loaded and
 * added to request.instances. Otherwise request.error gets a reason, a failure event is logged and
 * the instance is destroyed.
 */
package ads

import app.adbase.AdInstance
import app.ads.AdErrorBundleBuilder
import app.ads.AdTypeBundleBuilder
import app.ads.FreshFetchRunner
import app.ads.RemoteIdCache
import app.ads.AdEventLogger
import app.telsalia.AppUtils
import app.work.AppContextHolder
import app.billing.NetworkProbe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.adplace.AdPlace

/**
 * Class: [AdFillTask]
 * Function: 补充加载广告实例，成功时加入广告池，失败时记录原因
 */
internal class AdFillTask(
    private val request: AdPlace,
    private val adInstance: AdInstance
) {

    suspend fun fill() {
        val startMillis = System.currentTimeMillis()
        // Cleared so that a reason left from an earlier fill is not taken as this attempt's error
        // by the failure branch.
        request.error = ""

        val startEvent = NetworkProbe()
        startEvent.register("ad_fill_start", AdTypeBundleBuilder(request.format, request.unitId(), 1))
        startEvent.flushLogs()
        // compareAndSet lets only one caller start a refresh; this fill still uses the current
        // cached value without waiting.
        if (!RemoteIdCache.isCacheFresh() && RemoteIdCache.inFlight.compareAndSet(false, true)) {
            AdDisplayManager.scope.launch(Dispatchers.IO) { FreshFetchRunner.run() }
        }
        val remoteId = RemoteIdCache.cachedValue
        adInstance.remoteId = remoteId
        var t1 = 0L
        var t2 = 0L

        val loaded: Boolean = try {
            // A timeout returns null, which becomes false and leaves request.error empty so the
            // failure branch can choose a reason.
            withTimeoutOrNull(60000L) {
                if (!AdDisplayManager.adLoader.isCompleted) {
                    t1 = System.currentTimeMillis()
                    AdDisplayManager.adLoader.join()
                    t2 = System.currentTimeMillis()
                }
                adInstance.load(AppContextHolder.getApplication()) == true
            } ?: false
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than being recorded as a load exception.
            throw e
        } catch (e: Throwable) {
            request.error = "exception:${e.message}"
            false
        }
        if (loaded) {
            adInstance.loaded = true
            request.instances.add(adInstance)
            request.error = ""
            // waitDuration is only filled when join actually ran, since t1 and t2 both stay 0
            // otherwise.
            AdEventLogger.logFillSuccess(
                format = request.format,
                source = adInstance.mediationAdapterName,
                unitId = adInstance.adId.orEmpty(),
                timeDuration = AppUtils.formatDuration(startMillis, System.currentTimeMillis()),
                waitDuration = if (t2 > t1) AppUtils.formatDuration(t1, t2) else ""
            )
        } else if (!adInstance.loaded) {
            if (request.error.isEmpty()) {
                // If the loader is still unfinished the reason is sdk_not_ready; otherwise the
                // instance's loadError is used, or "timeout" when that is empty.
                request.error = if (!AdDisplayManager.adLoader.isCompleted) "sdk_not_ready"
                else adInstance.loadError.ifEmpty { "timeout" }
            }
            val failEvent = NetworkProbe()
            failEvent.register("ad_fill_failed", AdErrorBundleBuilder(request.format, request.unitId(), request.error, 1))
            failEvent.flushLogs()
            adInstance.destroy()
        }
    }
}
