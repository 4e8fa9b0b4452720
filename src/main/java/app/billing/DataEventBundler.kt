/*
 * Fills an analytics Bundle for a data event. It writes the same server-state, network, location
 * and operator keys as ConnectEventBundler. It then adds times and data as longs, the origin and
 * end IPs as strings, and count as an int. Server and network values are read at invoke time, so
 * an instance used later reports the state at that later moment.
 */
package app.billing

import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.async.ServerState
import app.connectivity.AppUtils
import app.probe.AttrValue
import app.work.AppContextHolder

class DataEventBundler(
    val country: AttrValue,
    val city: AttrValue,
    val operator: AttrValue,
    val times: Long,
    val originIp: String,
    val endIp: String,
    val data: Long,
    val count: Int,
) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("endstate", ServerState.state.code)
        bundle.putString("endtype", ServerState.getType())
        bundle.putString("endtype2", ServerState.getType2())
        bundle.putString("network", AppUtils.getNetworkType(AppContextHolder.getContext()))
        bundle.putString("country", country.value)
        bundle.putString("country_src", country.source)
        bundle.putString("city", city.value)
        bundle.putString("city_src", city.source)
        bundle.putString("operator", operator.value)
        bundle.putString("operator_src", operator.source)
        AnalyticsHelper.putCommonParams(bundle)
        bundle.putLong("times", times)
        bundle.putString("originip", originIp)
        bundle.putString("endip", endIp)
        bundle.putLong("data", data)
        bundle.putInt("count", count)
    }
}
