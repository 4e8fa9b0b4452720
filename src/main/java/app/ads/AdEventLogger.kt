/*
 * Records ad lifecycle events (fill, trigger, show, impression, failure) and ad revenue. Each
 * logging call creates a new NetworkProbe, registers one named event with a bundle builder, and
 * flushes it. logShow starts an ImpressLostTask for the scene in AdDisplayManager.scope and keeps
 * its Job in jobsByScene. A later logImpress for that scene, or a logFailed with context true,
 * cancels that job and removes it. Revenue calls report to AppsFlyer straight away and launch the
 * upload in a coroutine, so the caller does not wait for it.
 */
package app.ads

import app.billing.NetworkProbe
import app.config.ConfigRegistry
import app.adplace.AdFormat
import app.adplace.AdScene
import ads.AdDisplayManager
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.velvovik.internal.content.ContentRequest
import com.velvovik.sdk.a_2
import com.google.android.gms.ads.AdValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object AdEventLogger {

    /**
     * Holds at most one pending ImpressLostTask job per scene, because logShow cancels any earlier
     * job before it stores a new one.
     */
    val jobsByScene = LinkedHashMap<AdScene, Job>()

    fun logFillSuccess(
        format: AdFormat,
        source: String,
        unitId: String,
        timeDuration: String,
        flag: Boolean = true,
        waitDuration: String = "",
    ) {
        val probe = NetworkProbe()
        probe.register(
            "ad_fill_success",
            AdEventBundleBuilder(format, unitId, source, timeDuration, flag)
        )
        probe.flushLogs()
    }

    fun logImpress(source: String, adPlatform: String, adId: String, format: AdFormat, scene: AdScene) {
        // An impression has arrived, so the scene's pending ImpressLostTask is cancelled; when
        // none is pending, remove returns null and nothing happens.
        jobsByScene.remove(scene)?.cancel()
        val probe = NetworkProbe()
        probe.register(
            "ad_impress",
            AdNetworkBundleBuilder(scene, format, source, adPlatform, adId, 0)
        )
        probe.flushLogs()
    }

    fun logShow(source: String, adPlatform: String, adId: String, format: AdFormat, scene: AdScene) {
        val probe = NetworkProbe()
        probe.register(
            "ad_show",
            AdNetworkBundleBuilder(source, adPlatform, adId, format, scene)
        )
        probe.flushLogs()
        // Replaces any earlier job for the same scene, so a repeated show restarts the task
        // instead of running a second one beside it.
        jobsByScene.remove(scene)?.cancel()
        jobsByScene[scene] = AdDisplayManager.scope.launch {
            ImpressLostTask(scene, format, source, adPlatform, adId).run()
        }
    }

    fun logTrigger(type: String, scene: AdScene, context: Boolean) {
        val probe = NetworkProbe()
        // The event name carries the scene name, so a scene named X logs "ad_trigger_X".
        probe.register(
            "ad_trigger_${scene.name}",
            BucketBundleBuilder(context, type)
        )
        probe.flushLogs()
    }

    fun logAdRevenue2(
        adValue: AdValue,
        source: String,
        loadIp: String,
        adUnitId: String,
        format: AdFormat,
        scene: AdScene,
    ) {
        // The network is the last dot-separated part of source, so "p.q.Net" gives "Net".
        val adNetwork = lastSegment(source)
        val micro = adValue.valueMicros
        // Converts micros to whole currency units, so 2_500_000 micros gives 2.5.
        val usd = micro / 1_000_000.0
        val currency = adValue.currencyCode
        // Any precision code outside 1..3 becomes UNKNOWN.
        val precision = when (adValue.precisionType) {
            3 -> "PRECISE"
            2 -> "FLOOR"
            1 -> "ESTIMATED"
            else -> "UNKNOWN"
        }

        val params = mapOf<String, String>(
            "ad_unit" to adUnitId,
            "ad_type" to format.label,
            "placement" to scene.value,
        )

        AppsFlyerLib.getInstance().logAdRevenue(
            AFAdRevenueData(adNetwork, MediationNetwork.GOOGLE_ADMOB, currency, usd),
            params,
        )

        // The upload is launched so the caller does not wait for it; the AppsFlyer report above
        // has already been sent, whatever happens to the upload.
        AdDisplayManager.scope.launch {
            IccEventTask(precision, format, scene, adUnitId, adNetwork, loadIp, currency, micro).run()
        }
    }

    fun logCasRevenue(
        ad: a_2,
        loadIp: String,
        format: AdFormat,
        scene: AdScene,
    ) {
        // ad must be a ContentRequest; any other a_2 throws ClassCastException here, before
        // anything is logged.
        val req = ad as ContentRequest
        val adNetwork = req.network
        val adUnitId = req.unitId
        // This equals req.costPerMille * 1000, a million times the value given to AppsFlyer. For example,
        // 2.5 gives 2500.0.
        val microValue = req.costPerMille / 1000.0 * 1000000
        val precision = when (req.revenuePrecision) {
            3 -> "ESTIMATED"
            2 -> "FLOOR"
            1 -> "PRECISE"
            else -> "UNKNOWN"
        }

        val params = mapOf<String, String>(
            "ad_unit" to adUnitId,
            "ad_type" to format.label,
            "placement" to scene.value,
        )

        // AppsFlyer receives the value of one impression in USD, so a costPerMille of 2.5 gives
        // 0.0025.
        AppsFlyerLib.getInstance().logAdRevenue(
            AFAdRevenueData(adNetwork, MediationNetwork.CUSTOM_MEDIATION, "USD", req.costPerMille / 1000.0),
            params,
        )

        AdDisplayManager.scope.launch {
            AdRevenueUploader(precision, format, scene, adUnitId, adNetwork, loadIp, microValue).run()
        }
    }

    fun logShowAttempt(scene: AdScene, format: AdFormat, source: String) {
        val probe = NetworkProbe()
        probe.register(
            "ad_show_${scene.name}",
            MultiEventBundleBuilder(format, scene, source, 0)
        )
        probe.flushLogs()
    }

    fun logFailed(
        scene: AdScene,
        format: AdFormat,
        reason: String,
        source: String,
        context: Boolean,
    ) {
        // Only a failure with context true cancels the scene's pending impression job; otherwise
        // that job keeps running.
        if (context) jobsByScene.remove(scene)?.cancel()
        val probe = NetworkProbe()
        probe.register(
            "ad_failed_${scene.name}",
            AdErrorBundleBuilder(format, reason, source, 0)
        )
        probe.flushLogs()
    }

    fun logFailedDefault(scene: AdScene, format: AdFormat, reason: String, context: Boolean = true) {
        // Same as logFailed, with an empty source.
        logFailed(scene, format, reason, "", context)
    }

    fun logTriggerStats(reason: String, scene: AdScene, context: Boolean) {
        logTrigger(reason, scene, context)

        // If reading the config throws, the keys use "?" in place of its value.
        val configValue = runCatching { ConfigRegistry.config().value }
            .getOrDefault("?")

        val place = scene.place
        // Takes the scene's place first, then its backup places, and keeps only the enabled ones;
        // if none is enabled, both maps below are empty.
        val filledPlaces = listOf(place).plus(place.backupPlaces()).filter { it.isEnabled() }

        // For example, with config "3", place A ready and place B not: fill_A_3=true and
        // fill_B_3=false; associate keeps the last entry when a name repeats.
        val fillMap = filledPlaces.associate {
            "fill_${it.name}_$configValue" to it.isReady()
        }

        // Only places that are not ready get an error entry, so the example above gives just
        // type_B_3.
        val typeMap = filledPlaces.filter { !it.isReady() }.associate {
            "type_${it.name}_$configValue" to it.error
        }

        val probe = NetworkProbe()
        probe.register(
            "ad_trigger",
            AdEventBundleBuilder(scene, context, reason, fillMap, typeMap)
        )
        probe.flushLogs()
    }

    /** Records [reason] as a trigger of [scene] and whether its ad should show. */
    fun record(reason: String, scene: AdScene, shouldShow: Boolean) {
        logTrigger(reason, scene, shouldShow)
    }

    /** The show decision for [scene]: whether its ad is shown, and why not. */
    fun logShow(reason: String, scene: AdScene, shouldShow: Boolean) {
        logTrigger(reason, scene, shouldShow)
    }

    /**
     * This splits at the last dot, so "x.y.z" gives "z". Input with no dot or a trailing dot is
     * returned as is, and blank input gives "".
     */
    fun lastSegment(s: String?): String {
        if (s.isNullOrBlank()) return ""
        val i = s.lastIndexOf('.')
        return if (i == -1 || i >= s.length - 1) s else s.substring(i + 1)
    }
}
