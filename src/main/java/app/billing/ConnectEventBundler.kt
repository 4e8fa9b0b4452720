/*
 * Fills an analytics Bundle for a connection event. As a Bundle-to-Unit function, an instance fits
 * the params block of reportJson or reportUrl. Server state and type, network type, and each
 * AttrValue's value and source are read when invoked, not when built, so they reflect the moment
 * of reporting. The constructor's start state, end IP and retry are added last.
 */
package app.billing

import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.async.ServerState
import app.connectivity.AppUtils
import app.probe.AttrValue
import app.work.AppContextHolder

class ConnectEventBundler(
    val country: AttrValue,
    val city: AttrValue,
    val operator: AttrValue,
    val startState: String,
    val endIp: String,
    val retry: Int,
) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("endstate", ServerState.state.code)
        bundle.putString("endtype", ServerState.getType())
        bundle.putString("endtype2", ServerState.getType2())
        bundle.putString(
            "network",
            AppUtils.getNetworkType(AppContextHolder.getContext())
        )
        bundle.putString("country", country.value)
        bundle.putString("country_src", country.source)
        bundle.putString("city", city.value)
        bundle.putString("city_src", city.source)
        bundle.putString("operator", operator.value)
        bundle.putString("operator_src", operator.source)
        // Keys put after this call replace any same-named keys it adds, because Bundle puts
        // overwrite.
        AnalyticsHelper.putCommonParams(bundle)
        bundle.putString("startstate", startState)
        bundle.putString("endip", endIp)
        bundle.putInt("retry", retry)
    }
}
