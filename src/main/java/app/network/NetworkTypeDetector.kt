/*
 * Classifies the connection as "vpn", "not-wifi", or, on Wi-Fi, the result of TimeoutBlock limited
 * to 3 seconds. The companion holds shared instances, a decoder for compressed JSON that returns
 * null on failure, and volatile host lists with a loaded flag.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.async.CodecUtils
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class NetworkTypeDetector {
    suspend fun detectNetworkType(app: SoApplication): String {
        if (ConnectionHelper.isVpnActive(app)) return "vpn"

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val wifi =
            cm?.run {
                // A missing ConnectivityManager or no active network counts as not Wi-Fi.
                activeNetwork?.let { getNetworkCapabilities(it) }
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } ?: false
        if (!wifi) return "not-wifi"

        // A timeout or a null result yields an empty string.
        return (withTimeoutOrNull(3_000, TimeoutBlock()) ?: "")
    }

    companion object {
        val instance = NetworkTypeDetector()

        val altInstance = NetworkTypeDetector()
        val otherInstance = NetworkTypeDetector()

        fun parseJson(compressed: String): JSONObject? =
            runCatching { JSONObject(CodecUtils.decodeGzipJson(compressed)) }.getOrNull()

        @Volatile var primaryHosts: List<String>? = null

        @Volatile var secondaryHosts: List<String>? = null

        @Volatile var loaded = false
    }
}
