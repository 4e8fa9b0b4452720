package app.billing

import app.async.AppPrefs
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall

/**
 * 发起一次探测请求并挂起等待响应，请求出错时返回 null。
 */
internal suspend fun headProbe(probeClient: OkHttpClient, probeRequest: Request): Response? {
    // Every Throwable, cancellation included, becomes null, so callers cannot tell errors apart.
    return try {
        AppPrefs.awaitCall(probeClient.newCall(probeRequest) as RealCall) as Response?
    } catch (ignored: Throwable) {
        null
    }
}
