/*
 * Works out the user's country and stores it once, but only while no VPN is active. The country
 * comes from an IP geolocation lookup with a 3 s limit, or, if that fails, from a POST to the
 * u_info endpoint tried up to twice. launchRefresh cancels the job held in currentCall and starts
 * a new one on the lazily created IO scope, so only the latest refresh keeps running.
 * fetchWithRetry accepts a decoded body only when its trail field equals 14873, then reads the
 * country from console.fellow. applyLocaleCountry keeps the first stored country and always
 * flushes the default log afterwards.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.async.AppPrefs
import app.async.CodecUtils
import app.async.NetUtils
import app.billing.NetworkProbe
import app.locale.IpGeoClient
import app.work.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object ConnectionHelper {
    /**
     * Created on the first access to scopeLazy.value and never cancelled here, so launched jobs
     * are stopped only through currentCall.
     */
    val scopeLazy = lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Holds the most recent refresh job so launchRefresh can cancel it before starting another.
     */
    var currentCall: Job? = null

    /**
     * Built once when the object initialises, so the base URL and headers are fixed from then on.
     * It is a POST with an empty body and no media type.
     */
    val userInfoRequest: Request = Request.Builder()
            .url(RemoteConfigUtils.loadBaseUrl() + "/api/u_info/")
            .apply {
                NetUtils.addHeaders(this)
            }
            .post("".toRequestBody(null))
            .build()

    /**
     * Returns true at the first check that matches: any network with VPN transport, then the
     * active network with VPN transport, then the active link's interface name. No
     * ConnectivityManager or any exception gives false.
     */
    fun isVpnActive(ctx: Context): Boolean {
        return try {

            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {

                val all = cm.allNetworks
                for (net in all) {
                    val cap = cm.getNetworkCapabilities(net) ?: continue
                    if (cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                        return true
                    }
                }

                cm.activeNetwork?.let { active ->
                    cm.getNetworkCapabilities(active)?.let { cap ->
                        if (cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                            return true
                        }
                    }
                }

                // 兜底按接口名判断常见 VPN 隧道
                val activeNetwork = cm.activeNetwork
                val linkProps = cm.getLinkProperties(activeNetwork)
                // With no link properties or interface name, this last check finds no VPN.
                val iface = linkProps?.interfaceName ?: return false
                val low = iface.lowercase()
                // The match ignores case, so "TUN0" becomes "tun0" and matches. "ipsec" may appear
                // anywhere in the name.
                if (low.startsWith("tun") || low.startsWith("ppp") || low.startsWith("wg") || low.contains("ipsec")) {

                    return true
                }
            }
            false
        } catch (_: Exception) {
            false
        }
    }

    fun launchRefresh(forceFailReset: Boolean) {
        // A newer refresh replaces a running one, which stops at its next suspension point.
        currentCall?.cancel()
        currentCall = scopeLazy.value.launch(
            Dispatchers.IO
        ) {
            if (forceFailReset) {
                ProbeReporter.setActive(false)
            }
            // An active VPN ends the refresh before any lookup or request is made.
            if (isVpnActive(AppContextHolder.getContext())) {
                return@launch
            }

            // A timeout, a null result or an empty country code falls through to the server
            // request.
            val geoCountry = withTimeoutOrNull(3_000L) { IpGeoClient.lookup() }?.countryCode
            if (!geoCountry.isNullOrEmpty()) {
                applyLocaleCountry(geoCountry)
            } else {
                fetchWithRetry(maxAttempts = 2)
            }
        }
    }

    /**
     * Makes at most maxAttempts requests of up to 60 s each and stops at the first HTTP 200.
     */
    suspend fun fetchWithRetry(maxAttempts: Int) {
        var attempt = 0
        var lastResp: Response? = null
        while (attempt < maxAttempts) {
            lastResp = withTimeoutOrNull(60000L) {
                executeRequest(userInfoRequest)
            }
            // A 200 response stays open for reading below. Any other response is closed before the
            // next try.
            if (lastResp?.code == 200) break
            lastResp?.close()
            lastResp = null

            // With maxAttempts = 2, the wait comes only after attempt 0: fail, wait 5689 ms, fail
            // again, then exit without waiting.
            if (attempt != 1) {
                delay(5689L)
            }
            attempt++
        }

        // use closes the response once the body is read. No response maps to (-1, "").
        val (code, body) = lastResp?.use { resp ->
            resp.code to (resp.body?.string() ?: "")
        } ?: (-1 to "")

        if (code == 200) {
            // 仅 trail 校验通过的响应才被采用
            val finalPresent = runCatching {
                val rootJson = JSONObject(CodecUtils.decodeGzipJson(body))
                if (rootJson.optInt("trail") == 14873) {
                    rootJson.toString()
                } else ""
            }.getOrDefault("")
            runCatching {
                val consoleJson = JSONObject(finalPresent).optJSONObject("console") ?: JSONObject()
                // optString gives "" when fellow is missing, so an absent country changes nothing.
                val country = consoleJson.optString("fellow")
                if (!country.isNullOrEmpty()) applyLocaleCountry(country)
            }
        }
    }

    fun applyLocaleCountry(country: String) {
        // The first stored country wins. Later calls leave it alone but still flush the log below.
        if (com.bumptech.glide.e_2.i().getString("locale_init_county_225", "").isEmpty()) {
            if (!isVpnActive(AppContextHolder.getContext())) {
                AppPrefs.setFirstCountry(country)
                com.bumptech.glide.e_2.i().putString("locale_init_county_225", country)
            }
        }
        NetworkProbe().flushDefaultLog()
    }
}
