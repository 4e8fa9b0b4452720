package app.billing

import app.async.AppPrefs
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 发起一次探测请求并挂起等待响应，请求出错时返回 null。
 */
internal suspend fun headProbe(probeClient: OkHttpClient, probeRequest: Request): Response? {
    // Every Throwable becomes null, so callers cannot tell errors apart; a cancelled caller stops.
    return try {
        AppPrefs.awaitCall(probeClient.newCall(probeRequest) as RealCall) as Response?
    } catch (ignored: Throwable) {
        currentCoroutineContext().ensureActive()
        null
    }
}
