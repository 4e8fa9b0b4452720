package app.billing

import android.os.Bundle
import app.probe.AttrValue

/**
 * Fills speed_success / speed_failed: the geo attributes with their sources ("country" is the
 * caller's plain country, which falls back when the geo value is blank), the node and the
 * downloaded KB.
 */
class SpeedEventBundler(
    val country: AttrValue,
    val region: AttrValue,
    val city: AttrValue,
    val plainCountry: String,
    val host: String,
    val downKb: Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle): Unit = bundle.run {
        putString("country", plainCountry)
        putString("country_src", country.source)
        putString("region", region.value)
        putString("region_src", region.source)
        putString("city", city.value)
        putString("city_src", city.source)
        putString("endip", host)
        putLong("data", downKb)
    }
}
