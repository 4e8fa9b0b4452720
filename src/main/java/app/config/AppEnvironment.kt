package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Where the app's backend is, and the remote switches it reads.
 *
 * The one setting is the backend's base URL: the system property "backend.url", by default the
 * stand-in backend on this machine (stubs/backend). Every host the code names (the bundled
 * domains, the fallback host, the IP and geo lookup services, the connectivity probes and the
 * event report services) is reached through [hostUrl], so no run calls an address the code names.
 */
object AppEnvironment {
    val baseUrl: String
        get() = System.getProperty("backend.url")?.takeIf { it.isNotBlank() }?.trimEnd('/')
            ?: "http://127.0.0.1:8787"

    /**
     * The backend's stand-in for a host the code names: "https://203.0.113.10/api/x/?q=1" becomes
     * "<baseUrl>/h/203.0.113.10/api/x/?q=1". A bare host is taken as one.
     */
    fun hostUrl(url: String): String {
        val parsed = (if ("://" in url) url else "https://$url").toHttpUrlOrNull() ?: return baseUrl
        val query = parsed.encodedQuery?.let { "?$it" } ?: ""
        return "$baseUrl/h/${parsed.host}${parsed.encodedPath.trimEnd('/')}$query"
    }

    /** The remote switches (device_switch …). */
    fun getPrefs(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
