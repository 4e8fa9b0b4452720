package app.adplace

import app.adbase.AdInstance
import app.adinit.AdInit
import kotlinx.coroutines.Job

/**
 * An ad slot: a format, its unit, the loaded ads waiting to be shown and the load in progress.
 * AdDisplayManager picks the ad class by ordinal (0 native full screen, 1 to 3 full screen, 4 to 6
 * banners, 7 to 9 native banners), so the order is fixed. [admobUnit] is empty where the AdMob
 * path has no ad class for the place.
 */
enum class AdPlace(val format: AdFormat, private val admobUnit: String) {
    NATIVE_FULL(AdFormat.NATIVE_FULL, ""),
    INTER_MERGE(AdFormat.MERGE_INTER, ""),
    OPEN(AdFormat.SPLASH, "ADMOB_OPEN_UNIT_PLACEHOLDER"),
    INTER_CONNECT(AdFormat.INTER, "ADMOB_INTER_UNIT_PLACEHOLDER"),
    BANNER_HOME(AdFormat.BANNER, ""),
    BANNER_SERVER(AdFormat.BANNER, ""),
    BANNER_STARTED(AdFormat.BANNER, ""),
    NATIVE_HOME(AdFormat.NATIVE, "ADMOB_NATIVE_HOME_UNIT_PLACEHOLDER"),
    NATIVE_SERVER(AdFormat.NATIVE, "ADMOB_NATIVE_SERVER_UNIT_PLACEHOLDER"),
    NATIVE_STARTED(AdFormat.NATIVE, "ADMOB_NATIVE_STARTED_UNIT_PLACEHOLDER");

    /** Loaded ads, oldest first. */
    val instances = ArrayDeque<AdInstance>()

    /** The load started by AdDisplayManager.load, while it runs. */
    var job: Job? = null

    /** Why the last fill failed; empty after a success. */
    var error: String = ""

    /** The unit ads load from: the one CAS id for every place, or the place's AdMob unit. */
    fun unitId(): String = when (AdInit.adSource()) {
        AdPlatform.CAS -> AdInit.CAS_ID
        AdPlatform.ADMOB -> admobUnit
    }

    fun isEnabled(): Boolean = unitId().isNotEmpty()

    /** True while a loaded ad that has not expired waits. */
    fun isReady(): Boolean = instances.any { !it.isExpired() }

    /** Drops the expired ads, so the next one taken can be shown. */
    fun prepare() {
        val expired = instances.filter { it.isExpired() }
        instances.removeAll(expired)
        expired.forEach { it.destroy() }
    }

    /** The places whose ads stand in when this one has none, first choice first. */
    fun backupPlaces(): List<AdPlace> = when (this) {
        OPEN -> listOf(NATIVE_FULL)
        INTER_CONNECT -> listOf(INTER_MERGE, NATIVE_FULL)
        BANNER_HOME -> listOf(NATIVE_HOME)
        BANNER_SERVER -> listOf(NATIVE_SERVER)
        BANNER_STARTED -> listOf(NATIVE_STARTED)
        else -> emptyList()
    }
}
