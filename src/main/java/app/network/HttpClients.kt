/*
 * Builds OkHttp clients from one lazily created base client and caches them by string key, with
 * each variant adding its own timeouts, logging and interceptors. Two callers racing may each
 * build a client, but putIfAbsent gives every caller the first instance that was stored. The
 * network-bound client is rebuilt on every call. The object also clears session data and
 * recognises error bodies that mark the user as unauthorised.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.async.AppPrefs
import app.async.NetUtils
import operation.OperationSnackbarStore
import com.pack.deeply.words.app.SoApplication
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

object HttpClients {
    private val client by lazy {
        OkHttpClient.Builder().build()
    }

    /**
     * Keys carry a prefix for each builder; for example, plainClient("x") stores "plain:x" while
     * cachedClient("x", true) stores "x:true".
     */
    internal val clients = ConcurrentHashMap<String, OkHttpClient>()

    fun defaultClient(): OkHttpClient = client

    fun timedClient(
        connectTimeoutMs: Long,
        callTimeoutMs: Long,
        tag: String,
    ): OkHttpClient {
        // Both timeouts are part of the key, so (500, 2000, "probe") and (500, 3000, "probe")
        // cache two clients; connect, read and write all share connectTimeoutMs.
        val key = "fast:$tag:$connectTimeoutMs:$callTimeoutMs"
        return clients[key] ?: run {
            val b = defaultClient().newBuilder()
            b.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            b.readTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            b.writeTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            b.callTimeout(callTimeoutMs, TimeUnit.MILLISECONDS)
            b.addInterceptor(loggingInterceptor(tag))
            b.build()
        }.let { clients.putIfAbsent(key, it) ?: it }
    }

    fun cachedClient(
        tag: String,
        compress: Boolean,
    ): OkHttpClient {
        // The compress flag is part of the key and also decides whether ForcedRetryInterceptor
        // compresses requests.
        val key = "$tag:$compress"
        return clients[key] ?: run {
            val b = defaultClient().newBuilder()
            b.addInterceptor(loggingInterceptor(tag))
            b.addInterceptor(interceptor)
            b.addInterceptor(ForcedRetryInterceptor(compress))
            b.build()
        }.let { clients.putIfAbsent(key, it) ?: it }
    }

    fun userTimedClient(): OkHttpClient {
        val key = "user_timed"
        return clients[key] ?: run {
            val b = defaultClient().newBuilder()
            // A dedicated Dispatcher gives this client its own request queue and concurrency
            // limits, separate from the base client's.
            b.dispatcher(Dispatcher())
            b.addInterceptor(loggingInterceptor("user"))
            b.addInterceptor(interceptor)
            b.addInterceptor(ForcedRetryInterceptor(compressRequest = true))
            b.build()
        }.let { clients.putIfAbsent(key, it) ?: it }
    }

    fun feedbackClient(): OkHttpClient {
        val key = "upload:feedback"
        return clients[key] ?: run {
            val b = defaultClient().newBuilder()
            // The call limit is 120 s and the write limit is 60 s; connect and read keep the base
            // client's values.
            b.callTimeout(120, TimeUnit.SECONDS)
            b.writeTimeout(60, TimeUnit.SECONDS)
            b.addInterceptor(loggingInterceptor("feedback"))
            b.addInterceptor(interceptor)
            b.addInterceptor(ForcedRetryInterceptor(compressRequest = true))
            b.build()
        }.let { clients.putIfAbsent(key, it) ?: it }
    }

    /**
     * At level NONE the LogHandler receives nothing unless the level is raised.
     */
    fun loggingInterceptor(tag: String): HttpLoggingInterceptor =
        HttpLoggingInterceptor(LogHandler(tag))
            .apply { level = HttpLoggingInterceptor.Level.NONE }

    /**
     * Read when the object first loads, so SoApplication.instance must already work by then.
     */
    private val connectivityManager =
        SoApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Clears the user info, token and login flag, then runs the VIP and purchase-store resets;
     * nothing is rolled back if a later step throws.
     */
    suspend fun resetSession() {
        AppPrefs.setUserInfo("")
        AppPrefs.setUserToken("")
        AppPrefs.setUserLogin(false)
        NetUtils.checkVipExpiration(0L)
        OperationSnackbarStore.resetPurchasePending()
    }

    /**
     * Returns the first listed phrase that either equals the JSON detail field or appears anywhere
     * in the raw body, ignoring case in both checks. For example, {"detail":"User Forbidden"}
     * yields "user forbidden", and a non-JSON body is still searched as text.
     */
    fun extractErrorDetail(body: String): String? {
        val bodyKnown =
            runCatching { JSONObject(body).optString("detail") }.getOrNull().orEmpty()
        val unauthorizedFlags =
            setOf(
                "user not exists",
                "user not active",
                "user forbidden",
            )
        return unauthorizedFlags.firstOrNull {
            bodyKnown.equals(it, ignoreCase = true) ||
                body.contains(it, ignoreCase = true)
        }
    }

    /** Answers a 403 by registering or refreshing the user and resending once (ServiceFactory kind 11). */
    internal val interceptor: Interceptor by lazy { AuthRetryInterceptor() }

    // Builds a fresh client bound to the first non-VPN network with internet access.
    fun networkBoundClient(): OkHttpClient {
        // If no network qualifies, null is passed to NetworkSocketFactory as is.
        val boundNetwork =
            connectivityManager.allNetworks.firstOrNull { network ->
                val caps = connectivityManager.getNetworkCapabilities(network)
                // A network qualifies only if its capabilities are known, include internet access
                // and exclude the VPN transport.
                caps != null &&
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        // Starts from the base client rather than a cached variant, forces no proxy so traffic
        // uses the bound socket factory directly, and resets the event listener to NONE.
        return client.newBuilder()
            .eventListener(EventListener.NONE)
            .proxy(Proxy.NO_PROXY)
            .socketFactory(NetworkSocketFactory(boundNetwork))
            .addInterceptor(loggingInterceptor("servers"))
            .addInterceptor(interceptor)
            .build()
    }

    fun plainClient(tag: String): OkHttpClient {
        // Adds logging only, with no auth or retry interceptors.
        val key = "plain:$tag"
        return clients[key] ?: run {
            val b = defaultClient().newBuilder()
            b.addInterceptor(loggingInterceptor(tag))
            b.build()
        }.let { clients.putIfAbsent(key, it) ?: it }
    }
}
