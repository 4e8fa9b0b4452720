/*
 * Retries a request once after a 403 by getting a usable QGS token and resending with it. The
 * interceptor proceeds first; only a 403 from an endpoint outside the register, refresh and login
 * set enters the shared lock. Inside the lock it picks one of four recovery paths, and every
 * successful path closes the first response before resending a copy that carries the stored token.
 * Because each 403 waits on the same lock, a request queued behind another's refresh can find the
 * stored token already changed and resend without a second refresh.
 */
package app.network

import app.async.AppPrefs
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/** Serialises the 403 handling below. */
private val authLock = Any()

//403 时按当前 QGS 令牌状态重注册或刷新，拿到令牌后带新 QGS 重发一次
internal class AuthRetryInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val real = chain as RealInterceptorChain
    val request = real.request()
    val response = real.proceed(request)

    if (response.code == 403) {
      val path = request.url.encodedPath
      //注册、刷新、登录类端点的 403 不触发重注册
      val isRegisterEndpoint =
          path.contains("/api/u_register/") ||
              path.contains("/api/u_refresh/") ||
              path.contains("/api/u_b_email/") ||
              path.contains("/api/u_g_login/")
      if (!isRegisterEndpoint) {
        // A request sent without a QGS header counts as having used the empty token, so any
        // non-empty stored token differs from it and leads to a plain resend.
        val usedToken = request.header("QGS") ?: ""
        synchronized(authLock) {
          if (AppPrefs.getUserToken().isNotEmpty() && AppPrefs.getUserToken() != usedToken) {
            //令牌已被别处更新，直接带新令牌重发
            response.close()
            val rebuilt = request.newBuilder().header("QGS", AppPrefs.getUserToken()).build()
            return real.proceed(rebuilt)
          }
          // peekBody reads at most 1048576 bytes without consuming the body, so the untouched 403
          // response can still be returned when no retry follows.
          if (HttpClients.extractErrorDetail(response.peekBody(1048576L).string()) != null) {
            // runBlocking holds this OkHttp thread and the lock until startup finishes, so
            // concurrent 403s wait here.
            runBlocking { startupCoroutine() }
            if (AppPrefs.getUserToken().isNotEmpty()) {
              response.close()
              val rebuilt = request.newBuilder().header("QGS", AppPrefs.getUserToken()).build()
              return real.proceed(rebuilt)
            }
          } else if (AppPrefs.getUserToken().isEmpty()) {
            runBlocking { UserSession.handleLoginFailure() }
            if (AppPrefs.getUserToken().isNotEmpty()) {
              response.close()
              val rebuilt = request.newBuilder().header("QGS", AppPrefs.getUserToken()).build()
              return real.proceed(rebuilt)
            }
          } else {
            // Resends when the refresh returned a token or one is stored anyway; the resend always
            // takes the stored token, never the returned value directly.
            val refreshed = runBlocking { refreshConsoleCoroutine() }
            if (refreshed.isNotEmpty() || AppPrefs.getUserToken().isNotEmpty()) {
              response.close()
              val rebuilt = request.newBuilder().header("QGS", AppPrefs.getUserToken()).build()
              return real.proceed(rebuilt)
            }
          }
          // Reached when no path produced a token; the original 403 goes back to the caller
          // unclosed.
          return response
        }
      }
    }
    // Non-403 responses and 403s from the excluded endpoints pass through unchanged.
    return response
  }
}
