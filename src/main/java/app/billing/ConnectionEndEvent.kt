/*
 * Fills an analytics Bundle for a connection-end event, since the object is itself a function that
 * takes a Bundle. It writes the same server-state, network and location fields as the other
 * connection events, then the shared common params. After those it adds the state the connection
 * started in, the end IP and the data figure.
 */
package app.billing

import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.async.ServerState
import app.connectivity.AppUtils
import app.probe.AttrValue
import app.work.AppContextHolder

class ConnectionEndEvent(
    val country: AttrValue,
    val city: AttrValue,
    val operator: AttrValue,
    val startState: String,
    val endIp: String,
    val data: Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle): Unit = bundle.run {
        putString("endstate", ServerState.currentState.code)
        putString("endtype", ServerState.getEndType())
        putString("endtype2", ServerState.getEndType2())
        putString("network", AppUtils.getNetworkType(AppContextHolder.getContext()))
        putString("country", country.value)
        putString("country_src", country.source)
        putString("city", city.value)
        putString("city_src", city.source)
        putString("operator", operator.value)
        putString("operator_src", operator.source)
        AnalyticsHelper.putCommonParams(this)
        // This is the only connection event that records startstate. It is written after the
        // common params, so it replaces any key of the same name those params set.
        putString("startstate", startState)
        putString("endip", endIp)
        putLong("data", data)
    }
}
