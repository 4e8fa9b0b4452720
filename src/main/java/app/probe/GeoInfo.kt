/*
 * Gives attribute values for IP, country, carrier and region, each tagged with where it came from.
 * Values looked up by IpGeoClient are cached in volatile fields, together with the active network
 * handles current at lookup time. A cached value is served as "ipgeo" only while that network key
 * still matches. Otherwise the device's own guess wins, and a stale cached value is used only when
 * that guess is blank. refresh fills the cache in the background, and only while the VPN service
 * is neither started nor changing state.
 */
package app.probe

import android.content.Context
import android.telephony.TelephonyManager
import app.locale.IpGeoClient
import app.work.AppContextHolder
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object GeoInfo {

    @Volatile var country: String = ""
        private set
    @Volatile var ip: String = ""
        private set
    @Volatile var region: String = ""
        private set
    @Volatile var carrier: String = ""
        private set
    @Volatile var networkKey: String = ""
        private set

    private val refreshing = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun fromDevice(): AttrValue = resolve(ip, ::fallbackIp, "device")

    fun fromLocale(): AttrValue = resolve(country, ::fallbackCountry, "locale")

    fun fromSim(): AttrValue = resolve(carrier, ::fallbackOperator, "sim")

    /** The region; the device has no guess of its own, so only the looked-up value counts. */
    fun resolve(): AttrValue = resolve(region, { "" }, "")

    /** The device's own guess at its city: the city part of its time zone, "Europe/Moscow" gives "Moscow". */
    private fun fallbackIp(): String =
        TimeZone.getDefault().id.substringAfterLast('/', "").replace('_', ' ')

    /** The country of the device's locale. */
    private fun fallbackCountry(): String = Locale.getDefault().country.uppercase()

    /** The SIM's operator name; blank without a SIM or telephony. */
    private fun fallbackOperator(): String = runCatching {
        (AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName
    }.getOrNull().orEmpty()

    /**
     * There are four outcomes in order: a fresh cache gives "ipgeo", a non-blank fallback gives
     * its own source, an outdated cache gives "ipgeo_stale", and otherwise the result is blank
     * with a blank source. For example, with "DE" cached, a changed network and a locale country
     * of "US", fromLocale returns ("US", "locale"). A blank networkKey means no lookup has
     * succeeded, so it never counts as fresh.
     */
    private fun resolve(
        cached: String,
        fallback: () -> String,
        fallbackSource: String,
    ): AttrValue {
        if (networkKey.isNotBlank() &&
            networkKey == NetworkUtils.getActiveNetworkHandles() &&
            cached.isNotBlank()
        ) {
            return AttrValue(cached, "ipgeo")
        }
        fallback().takeIf { it.isNotBlank() }?.let { return AttrValue(it, fallbackSource) }
        return if (cached.isNotBlank()) AttrValue(cached, "ipgeo_stale") else AttrValue("", "")
    }

    /**
     * compareAndSet allows one lookup at a time, and further calls return at once while it runs.
     * The service state is checked again after the lookup, so a result that arrives once the VPN
     * has started is thrown away. The finally block clears the flag even when the coroutine fails
     * or is cancelled.
     */
    fun refresh() {
        if (ServiceStatus.isStarted() || ServiceStatus.isTransitioning) return
        if (!refreshing.compareAndSet(false, true)) return
        scope.launch {
            try {
                val geo = runCatching { IpGeoClient.lookup(Locale.ENGLISH) }.getOrNull()
                if (geo != null && !ServiceStatus.isStarted() && !ServiceStatus.isTransitioning) {
                    country = geo.countryCode.orEmpty().uppercase()
                    ip = geo.city.orEmpty()
                    region = geo.region.orEmpty()
                    // Blank parts are dropped, so an isp "Acme" and asn "AS1" give "Acme AS1", and
                    // an isp alone gives just "Acme".
                    carrier = listOfNotNull(geo.isp, geo.asn).filter { it.isNotBlank() }.joinToString(" ")
                    networkKey = NetworkUtils.getActiveNetworkHandles()
                }
            } finally {
                refreshing.set(false)
            }
        }
    }
}
