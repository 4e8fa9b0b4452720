/*
 * Fills an analytics Bundle in one of two layouts chosen by kind, both starting from the common
 * parameters. Kind 0 records a connection event: the mode, the passed string as reason, the
 * elapsed bucket, protocol group, host, server tags, whether a speed was measured, network type, a
 * retry flag and routing mode. Any other kind records a location event: the string as location,
 * the server tags, origin, protocol group and network type, with retry fixed at 0.
 */
package app.home

import android.os.Bundle
import app.analytics.AnalyticsHelper
import app.async.AppPrefs
import app.async.ServerState
import app.network.NodeStore

/**
 * 事件打包
 */
class EventBundleFiller(
    private val kind: Int,
    private val fragment: HomeFragment,
    private val str: String,
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        val reason = str
        val f: HomeFragment = fragment
        return if (kind == 0) {
            AnalyticsHelper.putCommonParams(bundle)
            bundle.putString("type", ServerState.connectMode)
            bundle.putString("reason", reason)
            bundle.putString("times", ServerState.elapsedBucket)
            bundle.putString("origin", NodeStore.fallbackTag)
            val info = ServerState.emptyServer
            bundle.putString("protocol", ServerState.mapProtocolToGroup(info.protocol))
            bundle.putString("endip", ServerState.emptyServer.host)
            bundle.putString("endtype", ServerState.serverTag)
            bundle.putString("endtype2", ServerState.countryOrLocation)
            // ping is true only for a strictly positive measured speed, so 0.0 gives false.
            val bl = ServerState.emptyServer.speed > 0.0
            bundle.putBoolean("ping", bl)
            bundle.putString("network", f.vpnViewModel.networkType)
            val retries = AppPrefs.initialized
            // retry = 1 表示有重试
            bundle.putInt("retry", if (retries) 1 else 0)
            bundle.putString("mode", AppPrefs.routingMode)
        } else {
            AnalyticsHelper.putCommonParams(bundle)
            bundle.putString("location", reason)
            bundle.putString("endtype", ServerState.serverTag)
            bundle.putString("endtype2", ServerState.countryOrLocation)
            bundle.putString("origin", NodeStore.fallbackTag)
            val info = ServerState.emptyServer
            bundle.putString("protocol", ServerState.mapProtocolToGroup(info.protocol))
            bundle.putString("network", f.vpnViewModel.networkType)
            bundle.putInt("retry", 0)
        }
    }
}
