package app.billing

import android.os.Bundle
import app.probe.AttrValue

/** Fills net_alive: the geo attributes with their sources, the node, the count and the downloaded KB. */
class NetAliveBundler(
    val country: AttrValue,
    val region: AttrValue,
    val city: AttrValue,
    val host: String,
    val count: Int,
    val downKb: Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle): Unit = bundle.run {
        putString("country", country.value)
        putString("country_src", country.source)
        putString("region", region.value)
        putString("region_src", region.source)
        putString("city", city.value)
        putString("city_src", city.source)
        putString("endip", host)
        putInt("count", count)
        putLong("data", downKb)
    }
}
