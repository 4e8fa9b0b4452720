/*
 * Manages the device's account session: registration with retries, invite-code login, console
 * refresh, and restoring or clearing the cached login. Work runs on a shared IO scope. Its
 * SupervisorJob keeps one failed child from cancelling the others, and its handler logs every
 * error except cancellation. Registration and refresh both end in applyConsoleData, which stores
 * the console JSON and token. On an account change it also stops the VPN, resets node caches and
 * launches a node refetch. The stored token is checked throughout: a non-empty token skips
 * registration and refresh, and loadUserInfoFromCache clears it before handing off to
 * handleLoginFailure.
 */
package app.network

import android.util.Log
import app.async.AppPrefs
import app.async.CodecUtils
import app.async.NetUtils
import app.work.AppContextHolder
import app.event.EventManager
import app.telsalia.JsonArrayParser
import app.telsalia.NotificationCache
import subscription.vip.VipTrialManager
import app.probe.ServiceStatus
import app.probe.VpnManager
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 用户会话管理器 - 登录、注册、用户信息获取
 *
 * 使用应用级协程作用域，重复请求自动跳过
 */
object UserSession {

    // 错误处理器：只记录真正的错误，忽略协程取消
    internal val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            if (throwable !is CancellationException) {
                // Cancellation is a normal way for these jobs to end, so only other throwables are
                // logged.
                Log.e("UserSession", "coroutine error", throwable)
            }
        }
    )

    // 互斥锁：防止并发
    private val registerLock = Mutex()
    /**
     * Serialises the check-and-create step in handleLoginFailure so that two callers cannot both
     * start a refresh.
     */
    private val refreshLock = Mutex()

    // 当前任务 Job
    internal var startupJob: Job? = null
    /**
     * Volatile because the field is read in handleLoginFailure and cleared from a completion
     * handler that can run on another thread.
     */
    @Volatile
    internal var refreshJob: Deferred<*>? = null
    /**
     * Lets checkCode drop a new login request while an earlier one is still active.
     */
    private var loginJob: Job? = null

    // 注册尝试计数器
    @Volatile
    private var registerAttemptCount = 0

    /**
     * 注册用户（自动重试，最多 3 次）
     */
    suspend fun checkRegistrationWithFallback() {
        // An already registered device returns before any call to the register endpoint.
        if (AppPrefs.getUserToken().isNotEmpty()) return
        val maxRetries = 3
        var attempt = 0

        // The token is checked again on each pass, so a token stored by other work during the
        // delay ends the loop without another request.
        while (AppPrefs.getUserToken().isEmpty() && attempt < maxRetries) {
            attempt++
            registerAttemptCount++
            val requestId = registerAttemptCount

            // registerWithValidation stores the token through applyConsoleData, so success here
            // needs both result.ok and a non-empty stored token.
            val result = registerWithValidation()

            if (result.ok && AppPrefs.getUserToken().isNotEmpty()) {
                // 注册成功，上报事件
                val currentTime = System.currentTimeMillis()
                // Seconds since app start, clamped to zero so that a clock moved backwards cannot
                // give a negative value; for example 4500 ms gives 4.
                val duration =
                    ((currentTime - SoApplication.appStartTime) / 1000).coerceAtLeast(0L)
                val event = EventManager()
                event.add("regis_success") {
                    put("timing", result.requestLogParams)
                    put("user_id", requestId)
                    put("execution_duration", duration)
                    put("timestamp", result.durationMs)
                    put("count", requestId)
                }
                EventManager.emit(event)
                return
            } else {
                // 前 10 次失败上报详细日志
                if (requestId <= 10) {
                    val event = EventManager()
                    event.add("regis_fail") {
                        put("timing", result.requestLogParams)
                        put("data1", result.type)
                        put("start_time", result.timing)
                        put("user_id", result.durationMs)
                        put("data4", requestId)
                    }
                    EventManager.emit(event)
                }
            }

            // 重试延迟
            if (attempt < maxRetries) {
                // With maxRetries at 3, waits happen only between attempts: at most two 1.5 s
                // pauses, and none after the last failure.
                delay(1500L)
            }
        }
    }

    /**
     * 检查邀请码（登录）
     * @param code 邀请码
     * @param onResult 结果回调
     */
    fun checkCode(
        code: String,
        onResult: (Any?) -> Unit
    ) {
        // A second call made while a login is running is dropped, and its onResult is never
        // invoked.
        if (loginJob?.isActive == true) {
            return
        }

        // Launched on the shared scope so the login outlives the caller; RedeemInviteCodeRequest
        // receives this coroutine's scope.
        loginJob = scope.launch(Dispatchers.IO) {
            RedeemInviteCodeRequest(code, onResult).run(this)
        }
    }

    /**
     * 获取控制台数据（在 IO 线程执行）
     */
    suspend fun checkUserInfoAndConfig() {
        // The caller suspends until UserInfoFetcher finishes on the IO dispatcher.
        withContext(Dispatchers.IO) {
            UserInfoFetcher().run()
        }
    }

    /**
     * 后台任务，不阻塞 UI
     */
    fun startRegistrationTask() {
        // Fire and forget: failures reach the scope's exception handler, not the caller.
        scope.launch(Dispatchers.IO) {
            BackgroundRefreshJob().run()
        }
    }

    /**
     * 刷新数据（后台执行）
     */
    fun refreshDataInBackground() {
        scope.launch {
            checkUserInfoAndConfig()
        }
    }

    /**
     * 未登录时执行刷新任务（已有任务时复用）
     */
    suspend fun handleLoginFailure() {
        if (AppPrefs.getUserToken().isNotEmpty()) return // 已有登录状态，跳过

        // The lock covers only the lookup and creation, not the await. A waiting caller therefore
        // does not keep others from joining the same job.
        val jobToUse = refreshLock.withLock {
            // 检查是否有其他任务正在刷新，如果有则复用
            val existingJob = refreshJob?.takeIf { it.isActive }

            // Using scope.async ties the refresh to the shared scope, so cancelling one waiting
            // caller does not cancel the job the others share.
            existingJob ?: scope.async {
                updateCheckCoroutine()
            }.also { job ->
                refreshJob = job
                // Clears the slot when the job completes, but only if the slot still holds this
                // job, so a newer job stored later is not wiped.
                job.invokeOnCompletion { if (refreshJob === job) refreshJob = null }
            }
        }

        // Any exception from the refresh, cancellation included, is caught and discarded here.
        runCatching {
            jobToUse.await()
        }
    }

    /**
     * 从缓存恢复登录状态
     *
     * 检查缓存中是否有当前设备，如果没有则清除登录状态
     */
    suspend fun loadUserInfoFromCache() {
        // A missing or malformed cached JSON throws inside runCatching, which skips the whole
        // check and leaves the login state untouched.
        runCatching {
            // 1. 读取缓存
            val cachedJson = JSONObject(AppPrefs.getUserInfo())
            val loginInfos = JsonArrayParser.parseLoginInfoList(cachedJson.optJSONArray("pressure") ?: JSONArray())

            // 2. 从缓存获取基本信息
            val username = cachedJson.optString("username")

            // 3. 判断登录状态，但只在 isLoginFlow=true 时才清除缓存
            if (AppPrefs.isLoginFlow.value) {
                // The cache counts as stale when the username is blank or the text "null", or when
                // no entry in the pressure list has a devId equal to CodecUtils.cryptoKey.
                val shouldClearCache =
                    username == null || username.isEmpty() || username.lowercase() == "null" || loginInfos.none { p -> p.devId == CodecUtils.cryptoKey }

                if (shouldClearCache) {
                    // 清除登录缓存
                    AppPrefs.setUserInfo("")
                    // The token must be cleared before handleLoginFailure runs, because that
                    // method returns at once while a token exists.
                    AppPrefs.setUserToken("")
                    com.bumptech.glide.e_2.i().j("pay_status", "0")
                    AppPrefs.setUserLogin(false)
                    // Resets the VIP expiry with 0 and an empty source, and then checks the
                    // returned value the same way applyConsoleData does.
                    val expireTime = VipTrialManager.syncServerVipExpiry(0L, "")
                    NetUtils.checkVipExpiration(expireTime)
                    // Starts or joins a refresh now that no token is stored, and suspends until it
                    // ends.
                    handleLoginFailure()
                }
            }
        }
    }

    /**
     * 应用 console 数据到本地
     * @param responseData 状态码为 200 的响应数据
     */
    suspend fun applyConsoleData(responseData: String) {
        // An empty body returns before parsing; any other text that is not JSON makes the
        // JSONObject constructor throw to the caller.
        if (responseData.isEmpty()) return

        // 获取 console 对象，如果没有则用空对象
        val consoleJson = JSONObject(responseData).optJSONObject("console") ?: JSONObject()

        // 检查字符串长度
        if (consoleJson.toString().length > 0) {
            // 1. 存储用户信息
            AppPrefs.setUserInfo(consoleJson.toString())
            // 2. 存储 Token（tk 字段）
            val token = consoleJson.optString("tk")
            // An empty tk keeps the previous token, so a response without one does not overwrite
            // it.
            if (token.isNotEmpty()) {
                AppPrefs.setUserToken(token)
            }
            // 3. 提取 uid 存储到 user_id 字段
            val uid = consoleJson.optString("uid")
            com.bumptech.glide.e_2.i().i("user_id", uid)

            // 3.1 仅当账号发生切换时，停止 VPN 并清空节点缓存
            val currentAccountId = AppPrefs.getUserId()
            // The current account id is compared with the one saved under
            // ufo_node_last_account_uid by the previous call.
            val lastAccountId =
                com.bumptech.glide.e_2.i().e("ufo_node_last_account_uid", "")
            if (currentAccountId != lastAccountId) {
                com.bumptech.glide.e_2.i().i("ufo_node_last_account_uid", currentAccountId)
                // On the first recorded account the saved id is empty, so the id is stored but
                // nothing is reset. Only a switch from one non-empty id to another stops the VPN
                // and clears the caches.
                if (lastAccountId.isNotEmpty()) {
                    NodeStore.syncCount++
                    if (ServiceStatus.isStarted()) {
                        // The VPN is stopped before the node caches below are cleared.
                        VpnManager.stopVpnService(
                            1,
                            "account_switch"
                        )
                    }
                    NodeStore.cacheEntries.clear()
                    NodeStore.fallbackTag = ""
                    com.bumptech.glide.e_2.i().i("ufo_fast_last_good_connect", 0L.toString())
                    com.bumptech.glide.e_2.i().f("ufo_fast_force_refetch", false)
                    com.bumptech.glide.e_2.i().f("ufo_fast_pool_exhausted", false)

                    // saveFastShortFinishes runs under RemoteConfigUtils.lock, while
                    // saveVipGroupQuery on the next line does not.
                    synchronized(RemoteConfigUtils.lock) {
                        RemoteConfigUtils.saveFastShortFinishes(emptyList())
                    }
                    RemoteConfigUtils.saveVipGroupQuery(null)

                    // 账号切换后刷新节点缓存
                    NodeStore.scope.launch {
                        // Launched on NodeStore.scope, so the node refetch does not hold up the
                        // rest of this method.
                        NodeStore.fetchServers("account_switch")
                    }
                }
            }

            // 4. 存储 VIP 相关数据
            val vipExpireTime = consoleJson.optLong("densities")
            val copyCount = consoleJson.optInt("analysis")
            com.bumptech.glide.e_2.i().g("user_city_devices_count", copyCount)

            // 4.1 存储 pay_status
            val statusResult = consoleJson.optLong("horns").toString()
            com.bumptech.glide.e_2.i().j("pay_status", statusResult)

            // 4.2 读取 vip_source
            val vipSource = consoleJson.optString("vip_source", "")

            // 4.3 同步 VIP 到期时间
            val expired = VipTrialManager.syncServerVipExpiry(vipExpireTime, vipSource)
            NetUtils.checkVipExpiration(expired)

            // 4.4 根据账号创建时间发放体验
            val createTime = consoleJson.optString("create_time", "")
            // The trial depends on create_time; an absent field is passed as an empty string.
            VipTrialManager.grantOneHourTrial(createTime)

            // 4.5 用户切换时刷新通知缓存
            val application = AppContextHolder.getApplication()
            val currentUserId = NotificationCache.getCurrentUserId()
            // The notification cache is reloaded, recounted and synced only when the user id it
            // holds differs from the current one.
            if (NotificationCache.cachedUserId != currentUserId) {
                NotificationCache.cachedUserId = currentUserId
                NotificationCache.lastSyncTime = 0L
                NotificationCache.loadCache(application)
                NotificationCache.refreshUnreadCount(application)
                // 同步通知
                NotificationCache.syncNotifications(application)
            }

            // 通知 DNS 切换观察者（依赖新值的代码会重新读取）
            AppPrefs.dnsSwitchFlow.value = AppPrefs.dnsSwitchFlow.value + 1
        }
    }

    /**
     * 注册用户（带验证）
     * 检查响应中 trail 字段是否为 14873
     * @return RegisterResult 包含详细状态信息
     */
    private suspend fun registerWithValidation(): RegisterResult {
        val timing = RequestTiming()
        val builder = Request.Builder()
        builder.url(RemoteConfigUtils.loadBaseUrl() + "/api/u_register/")
        NetUtils.addHeaders(builder)
        builder.post("".toRequestBody())
        // The tag lets the same RequestTiming object be read after the call, where its failureName
        // names a failed request.
        builder.tag(RequestTiming::class.java, timing)
        val request = builder.build()

        val requestLogParams = RequestLogFactory.build(request.url, request.url.host)
        val timeoutMs = 10000L
        val startTime = System.currentTimeMillis()

        // A timeout and a null response both become code -1 with an empty body; use closes the
        // response after the body is read.
        val (code, responseData) = withTimeoutOrNull(timeoutMs) {
            executeRequest(request)?.use { it.code to (it.body?.string() ?: "") }
        } ?: Pair(-1, "")

        val duration = System.currentTimeMillis() - startTime

        // 检查 HTTP 响应
        if (code != 200) {
            // For code -1 the type is the timing's failure name, or "timeout" if it has none; any
            // other non-200 code becomes, for example, "http:500".
            val type = if (code == -1) (timing.failureName ?: "timeout") else "http:$code"
            return RegisterResult(false, type, timing, duration, requestLogParams)
        }

        // 检查响应数据中的 trail
        val registerJson = runCatching { JSONObject(CodecUtils.decodeGzipJson(responseData)) }.getOrNull()
        if (registerJson == null) {
            return RegisterResult(false, "parse", timing, duration, requestLogParams)
        }

        val trail = registerJson.optInt("trail")
        // The trail field must equal a fixed expected value. Any other value, or a missing field
        // read as 0, fails with "trail".
        if (trail != 14873) {
            return RegisterResult(false, "trail", timing, duration, requestLogParams)
        }

        // 注册成功，应用 console 数据
        val consoleData = registerJson.toString()
        // The whole decoded response is passed on, and applyConsoleData reads its console object
        // to store the user info and token.
        applyConsoleData(consoleData)

        // 检查是否获取到 token
        return if (AppPrefs.getUserToken().isNotEmpty()) {
            RegisterResult(true, "200", timing, duration, requestLogParams)
        } else {
            RegisterResult(false, "no_token", timing, duration, requestLogParams)
        }
    }
}
