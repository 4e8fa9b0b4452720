package app.telsalia

import app.config.AppEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The country of this device's public IP as Cloudflare sees it (the "loc=" line of its trace
 * page), two upper-case letters, or null when the page cannot be read.
 */
suspend fun cloudflareGeoLookup(): String? = withContext(Dispatchers.IO) {
    runCatching {
        val connection = URL(AppEnvironment.hostUrl("https://www.cloudflare.com/cdn-cgi/trace")).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            connection.inputStream.bufferedReader().useLines { lines ->
                lines.firstOrNull { it.startsWith("loc=") }?.substringAfter("loc=")?.trim()
            }
        } finally {
            connection.disconnect()
        }
    }.getOrNull()?.takeIf { it.length == 2 }?.uppercase(Locale.ROOT)
}
