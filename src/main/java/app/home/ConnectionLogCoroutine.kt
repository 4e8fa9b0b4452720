/*
 * Builds a ConnectFinishData record for a finished connection and hands it to
 * DisconnectReasons.reportConnectionFinished. It combines the caller's timing and traffic figures
 * with the current server, network type and preference values. requireContext means it must run
 * while the fragment is attached.
 */
package app.home

import app.async.AppPrefs
import app.async.ServerState
import app.telsalia.ConnectFinishData
import app.telsalia.DisconnectReasons
import app.premium.PremiumViewModel

suspend fun HomeFragment.logConnection(
    connectStartTs: String,
    connectTime: Long,
    uploadBytes: Long,
    downloadBytes: Long,
    totalBytes: Long,
    udpMode: Boolean,
    stealth: Boolean,
) {
    val ctx = requireContext()
    // Bucket the connection duration for reporting.
    val range = when (connectTime / 1000) {
        // connectTime is in milliseconds and is truncated to whole seconds, so anything under 1000
        // ms reports "0".
        0L -> "0"
        in 1..10 -> "1-10s"
        in 11..60 -> "11-60s"
        else -> {
            // For example, 125000 ms is 125 s, which is past 60, so minutes = 2 and the bucket is
            // "1-5m"; 61–119 s also give 1 minute.
            val minutes = (connectTime / 1000) / 60
            when (minutes) {
                in 1..5 -> "1-5m"
                in 6..10 -> "6-10m"
                in 11..30 -> "11-30m"
                in 30..60 -> "30-60m"
                else -> {
                    // Overlapping bounds take the first match, so exactly 30 minutes reads
                    // "11-30m" and 8 hours reads "4-8h"; 90000 s is 1500 min, or 25 h, which gives
                    // "24+".
                    val hours = minutes / 60
                    when (hours) {
                        in 1..3 -> "1-3h"
                        in 4..8 -> "4-8h"
                        in 8..24 -> "8-24h"
                        else -> "24+"
                    }
                }
            }
        }
    }
    // An empty protocol on the current server is reported as "fail".
    val protocolVal = ServerState.emptyServer.protocol.let { if (it.isNotEmpty()) it else "fail" }
    val endip = ServerState.emptyServer.host
    val s = ServerState.serverTag
    val servername = ServerState.countryOrLocation
    val hasSpeed = ServerState.emptyServer.speed > 0
    vpnViewModel
    val nettype = PremiumViewModel.getNetworkType()
    val clean = AppPrefs.initialized
    val uid = AppPrefs.routingMode
    val data = ConnectFinishData(
        connectStartTs,
        connectTime,
        range,
        protocolVal,
        endip,
        s,
        servername,
        hasSpeed,
        nettype,
        uploadBytes,
        downloadBytes,
        totalBytes,
        clean,
        uid,
        udpMode,
        stealth
    )
    DisconnectReasons.reportConnectionFinished(ctx, data)
}
