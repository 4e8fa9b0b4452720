package app.ads

import android.os.Bundle
import app.adplace.AdFormat
import app.adplace.AdScene

/**
 * Fields of the "icc" event that reports one ad's revenue: its precision, type, position, unit and
 * network, the device's public IP when the ad loaded and now, and the value in [currency].
 */
internal class ApiConfig(
    private val precision: String,
    private val adType: AdFormat,
    private val position: AdScene,
    private val adUnit: String,
    private val network: String,
    private val loadIp: String,
    private val ip: String,
    private val currency: String,
    private val revenue: Double,
) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        b.putString("precision", precision)
        b.putString("ad_type", adType.value)
        b.putString("position", position.value)
        b.putString("ad_unit", adUnit)
        b.putString("ad_source", network)
        b.putString("load_ip", loadIp)
        b.putString("ip", ip)
        b.putString("currency", currency)
        b.putDouble("revenue", revenue)
    }
}
