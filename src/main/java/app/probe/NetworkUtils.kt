/*
 * Groups helpers around connectivity: a lock-guarded reference count with a deadline, queries over
 * the device's networks that skip VPN transports, a merge of two lists by id, a one-time asset
 * copy and JSON pretty-printing. Calls to acquire and release are meant to be paired. The deadline
 * is set by the first acquire and cleared when the count returns to zero, and isHoldActive reads
 * both under the same lock.
 */
package app.probe

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import app.work.AppContextHolder
import java.io.File
import org.json.JSONObject

/**
 * 网络工具：引用计数的计时、可用网络查询、asset 复制。
 *
 * 计时使用 SystemClock.elapsedRealtime，不受系统时间调整影响。
 * release() 中 refCount > 0 的判断防止计数变成负数。
 */
object NetworkUtils {

    internal val lock = Any()

    internal var refCount = 0

    internal var deadlineMillis: Long = 0

    private const val HOLD_TIMEOUT_MILLIS = 43_750L

    /**
     * Only the first acquire sets the deadline: acquiring at elapsed 10,000 ms gives 53,750, and
     * nested acquires keep that value.
     */
    fun acquire() = synchronized(lock) {
        if (refCount == 0) {
            deadlineMillis = SystemClock.elapsedRealtime() + HOLD_TIMEOUT_MILLIS
        }
        refCount += 1
    }

    /**
     * Additions come first, so on a duplicate id the added item replaces the current one; the
     * result is ordered by ascending delay.
     */
    fun <T> mergeById(
        current: List<T>,
        additions: List<T>,
        idOf: (T) -> String,
        delayOf: (T) -> Int
    ): List<T> = (additions + current)
        .distinctBy(idOf)
        .sortedWith(compareBy(delayOf))

    fun getConnectivityManager(): ConnectivityManager? = runCatching {
        AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }.getOrNull()

    fun copyAssetToFiles(context: Context, asset: String) {
        val output = File(context.filesDir, asset)
        // 内部文件已存在时无需重复复制
        if (output.exists() && output.length() > 0) return

        context.assets.open(asset).use { input ->
            output.outputStream().use { out ->
                input.copyTo(out)
            }
        }
    }

    /**
     * An unpaired release at zero leaves the count at zero and still clears the deadline.
     */
    fun release() = synchronized(lock) {
        if (refCount > 0) {
            refCount -= 1
        }
        if (refCount == 0) {
            deadlineMillis = 0
        }
    }

    fun hasUsableNetwork(): Boolean = runCatching {
        val manager = getConnectivityManager() ?: return@runCatching false
        manager.allNetworks.any { network ->
            val caps = manager.getNetworkCapabilities(network)
            isUsableTransport(caps)
        }
    }.getOrElse { false }

    /**
     * True only while a hold is outstanding and its deadline has been reached, for example
     * refCount 1 at elapsed 53,750 ms.
     */
    fun isHoldActive(): Boolean = synchronized(lock) {
        refCount > 0 && SystemClock.elapsedRealtime() >= deadlineMillis
    }

    /**
     * The VPN check comes first, so a VPN network is rejected even if it also reports Wi-Fi.
     */
    private fun isUsableTransport(capabilities: android.net.NetworkCapabilities?): Boolean {
        if (capabilities == null) return false
        if (capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN)) return false
        return capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Handles are sorted so the same set of networks always yields the same string, such as
     * "101,205"; any failure gives an empty string.
     */
    fun getActiveNetworkHandles(): String = runCatching {
        val manager = getConnectivityManager() ?: return@runCatching ""
        manager.allNetworks
            .filter { network -> isUsableTransport(manager.getNetworkCapabilities(network)) }
            .map { it.networkHandle }
            .sorted()
            .joinToString(",")
    }.getOrDefault("")

    fun JSONObject.jsonToString(): String = toString(2).replace("\\/", "/")
}
