package app.billing

import android.os.Bundle
import app.probe.AttrValue

/**
 * Fills switch_success / switch_failed: the geo attributes with their sources, the seconds the
 * switch took, the node switched from and to, the downloaded KB and the count.
 */
class SwitchEventBundler(
    val country: AttrValue,
    val region: AttrValue,
    val city: AttrValue,
    val elapsedSeconds: Long,
    val originHost: String,
    val host: String,
    val downKb: Long,
    val count: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle): Unit = bundle.run {
        putString("country", country.value)
        putString("country_src", country.source)
        putString("region", region.value)
        putString("region_src", region.source)
        putString("city", city.value)
        putString("city_src", city.source)
        putLong("times", elapsedSeconds)
        putString("originip", originHost)
        putString("endip", host)
        putLong("data", downKb)
        putInt("count", count)
    }
}
