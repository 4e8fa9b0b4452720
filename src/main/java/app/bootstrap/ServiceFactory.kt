/*
 * Builds, on every call, the one object selected by the integer given at construction. The results
 * include IO-dispatcher coroutine scopes, OkHttp clients and a connection pool with different
 * timeout, proxy and redirect settings, a plan-list serializer, fixed values for the bottom
 * navigation, and reflective lookups of SQLite methods. Nothing is cached here, so for most ids
 * each call returns a new instance and any sharing is up to the caller. Any id outside 0–28,
 * negatives included, falls through to the last branch.
 */
package app.bootstrap

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.provider.Settings
import ads.AdDisplayManager
import app.work.AppContextHolder
import app.network.AppProxySelector
import app.network.AuthRetryInterceptor
import app.network.NetworkTimingListener
import app.network.SocksProxySelector
import app.resources.DrawableResources
import app.resources.StringResourceIds
import billing.dto.PlanDtoSerializer
import c2.c_2
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.E3_2
import com.inmobi.media.F0_2
import com.inmobi.media.F5_2
import com.pack.deeply.words.pages.bean.Server
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.lang.reflect.Method
import java.net.Proxy
import java.util.concurrent.TimeUnit

/** Creates one of several lazily built dependencies, chosen by [id]. */
class ServiceFactory(private val id: Int) : () -> Any? {

    override fun invoke(): Any? = when (id) {
        // SupervisorJob keeps one failed child from cancelling its sibling coroutines; the number
        // passed to ScopeExceptionHandler differs for each scope id (0, 2, 3, 4, 5, 9, 10), so
        // every scope gets its own handler instance.
        0 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 0))
        1 -> ListSerializer(PlanDtoSerializer)
        2 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 2))
        3 -> {
            val string = AppContextHolder.getContext().getString(StringResourceIds.fastest_location)
            // Builds a Server entry for the fastest-location choice, with a localized name from
            // string resources and the literal country "fast".
            Server(
                name = string,
                country = "fast",
            )
        }
        // Settings.Secure.getString can return null, and the !! then throws NullPointerException
        // instead of returning null.
        4 -> Settings.Secure.getString(AppContextHolder.getContext().contentResolver, "android_id")!!
        5 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 3))
        6 -> {
            val builder = OkHttpClient.Builder()
            // Keeps at most 2 idle connections, each dropped after 5 idle minutes.
            builder.connectionPool(ConnectionPool(2, 5L, TimeUnit.MINUTES))
            // Four separate 6-second limits: connect, call, read and write.
            builder.connectTimeout(6L, TimeUnit.SECONDS)
            builder.callTimeout(6L, TimeUnit.SECONDS)
            builder.readTimeout(6L, TimeUnit.SECONDS)
            builder.writeTimeout(6L, TimeUnit.SECONDS)
            builder.build()
        }
        7 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 4))
        8 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 5))
        9 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 9))
        10 -> {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.readTimeout(20L, TimeUnit.SECONDS)
            builder.writeTimeout(20L, TimeUnit.SECONDS)
            builder.callTimeout(30L, TimeUnit.SECONDS)
            // The call timeout of 30 s caps the whole exchange, so a call that needs the full 10 s
            // to connect plus 20 s reads can still hit the overall limit.
            builder.proxySelector(SocksProxySelector())
            builder.eventListener(NetworkTimingListener)
            builder.build()
        }
        11 -> AuthRetryInterceptor()
        // Allows 2 idle connections, each kept for 30 seconds.
        12 -> ConnectionPool(2, 30L, TimeUnit.SECONDS)
        13 -> AppProxySelector()
        14 -> CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler(CoroutineExceptionHandler, 10))
        15 -> {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(4L, TimeUnit.SECONDS)
            builder.readTimeout(4L, TimeUnit.SECONDS)
            builder.callTimeout(4L, TimeUnit.SECONDS)
            builder.build()
        }
        16 -> {
            val builder = OkHttpClient.Builder()
            // NO_PROXY makes the client ignore any proxy selector. With redirects off, 3xx
            // responses come back to the caller as they are. The 6000 ms call limit (6 s) sits
            // above the 4 s per-phase limits.
            builder.proxy(Proxy.NO_PROXY)
            builder.followRedirects(false)
            builder.followSslRedirects(false)
            builder.connectTimeout(4L, TimeUnit.SECONDS)
            builder.readTimeout(4L, TimeUnit.SECONDS)
            builder.writeTimeout(4L, TimeUnit.SECONDS)
            builder.callTimeout(6000L, TimeUnit.MILLISECONDS)
            builder.build()
        }
        17 -> true
        18 -> !AdDisplayManager.enabled
        19 -> Unit
        // The icons under id 21 are in the same order as these keys, so index 0 is home, 1 is
        // advanced and 2 is mine in both lists.
        20 -> mutableListOf("home", "advanced", "mine")
        21 -> mutableListOf(
            DrawableResources.bottom_home,
            DrawableResources.bottom_advanced,
            DrawableResources.bottom_mine,
        )
        22 -> Unit
        23 -> runCatching {
            // getThreadSession is not public, so isAccessible must be set before invoking it.
            // runCatching turns a missing method or a denied access into a null result.
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                this.isAccessible = true
            }
        }.getOrNull()
        // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on
        // the return type of the Method held in c_2.e. The result is null if that value is null,
        // and runCatching also gives null if the cast or the lookup throws.
        24 -> runCatching {
            (c_2.e.value as Method?)?.returnType?.getDeclaredMethod(
                "beginTransaction",
                Int::class.javaPrimitiveType,
                SQLiteTransactionListener::class.java,
                Int::class.javaPrimitiveType,
                CancellationSignal::class.java,
            )
        }.getOrNull()
        25 -> InMobiBanner.e()
        26 -> E3_2.b()
        27 -> F0_2.a()
        28 -> F0_2.b()
        else -> F5_2.C()
    }
}
