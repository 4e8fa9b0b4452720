package app.probe

import android.content.Intent
import androidx.core.content.ContextCompat
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.xray.XrayVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.work.AppContextHolder
import app.async.ServerState
import app.locale.IpGeoClient
import app.locale.NetworkState
import app.async.AppPrefs
import app.state.VpnUiState
import app.state.VpnUiStatus

object VpnManager {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Main.immediate runs the
     * collector on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Ensures the state collector is launched once. Both start and stop call launchStartup.
     */
    private var serviceStarted = false

    // 当前节点池，Volatile 保证多线程可见性
    @Volatile
    internal var connectedNodePool: ConnectedNodePool? = null

    /**
     * Returns the pool when the id is its active node or one of its candidates. Otherwise, or
     * before any connect, it returns null.
     */
    fun findConnectedNode(activeNodeId: String): ConnectedNodePool? {
        val currentPool = connectedNodePool ?: return null
        // 当 activeNodeId 与 currentPool.activeNodeId 不一致时，校验是否存在于 candidates
        if (currentPool.activeNodeId != activeNodeId &&
            currentPool.candidates.none { it.id == activeNodeId }
        ) {
            return null
        }
        return currentPool
    }

    fun launchStartup() {
        if (serviceStarted) return
        serviceStarted = true
        scope.launch {
            // collectLatest cancels handling of an update still running when a newer one arrives.
            ServiceStatus.stateChanges.collectLatest { update ->
                val status = update.status
                val msg = update.message ?: ""
                "status=$status msg=$msg"
                when (status) {
                    // The connected flag is true only in STARTED. ERROR shows the Stopped UI
                    // state.
                    ConnectionState.Starting -> {
                        AppPrefs.setCurrConnectState(false)
                        VpnUiState.update(VpnUiStatus.Starting)
                    }
                    ConnectionState.Started -> {
                        AppPrefs.setCurrConnectState(true)
                        VpnUiState.update(VpnUiStatus.Started)
                        NetworkState.refresh()
                    }
                    ConnectionState.Failed -> {
                        AppPrefs.setCurrConnectState(false)
                        VpnUiState.update(VpnUiStatus.Stopped)
                    }
                    ConnectionState.Stopping -> {
                        AppPrefs.setCurrConnectState(false)
                        VpnUiState.update(VpnUiStatus.Stopping)
                    }
                    ConnectionState.Stopped -> {
                        AppPrefs.setCurrConnectState(false)
                        VpnUiState.update(VpnUiStatus.Stopped)
                    }
                }
                "uiState=$status -> changeCurrentState done"
            }
        }
    }

    /**
     * Start the Xray VPN service.
     * 启动 Xray vpn服务
     *
     * @param context    源上下文
     * @param configJson 节点配置字符串
     * @param nodeId     节点 ID
     * @param attemptId  连接尝试 ID
     */
    fun startVpnService(
        context: MainActivity,
        configJson: String,
        nodeId: String,
        attemptId: String,
    ) {
        launchStartup()

        val intent = Intent(context, XrayVpnService::class.java)
            .setAction("com.pack.deeply.words.xray.action.START")
            .putExtra("com.pack.deeply.words.xray.extra.CONFIG_JSON", configJson)
            .putExtra("com.pack.deeply.words.xray.extra.NODE_ID", nodeId)
            .putExtra("com.pack.deeply.words.xray.extra.ATTEMPT_ID", attemptId)

        // On Android 8+ the service must call startForeground shortly after this, or the system
        // stops it.
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * Tries to start a service intent via the provided [Context].
     * Returns true if the service was started successfully.
     * 尝试通过提供的上下文启动服务意图。若服务启动成功返回 true
     */
    fun tryStartService(sourceContext: SoApplication, targetIntent: Intent): Boolean {
        // startService can throw, for example when the app is in the background on Android 8+. The
        // exception becomes false.
        return runCatching {
            sourceContext.startService(targetIntent)
            true
        }.getOrDefault(false)
    }

    /**
     * Stops the Xray VPN service.
     * 停止 Xray 服务。
     */
    fun stopVpnService(
        retryCount: Int = 1,
        reason: String? = "unknown"
    ) {
        // Uses the application context, so stopping needs no activity.
        val appContext = AppContextHolder.getApplication()
        launchStartup()

        val intent = Intent(appContext, XrayVpnService::class.java)
            .setAction("com.pack.deeply.words.xray.action.STOP")
            .putExtra("com.pack.deeply.words.xray.extra.STOP_REASON", reason ?: "unknown")

        // The stop intent is sent up to retryCount times (at least once) before the forced stop.
        if ((1..retryCount.coerceAtLeast(1)).none { tryStartService(appContext, intent) }) {
            // Force stop by service class if context start fails
            runCatching { appContext.stopService(Intent(appContext, XrayVpnService::class.java)) }
        }
    }

    suspend fun connectNode(selection: SelectionResult, origin: String) {
        // The pool is set before the ping lookup, so findConnectedNode sees the new node
        // immediately.
        connectedNodePool = ConnectedNodePool(
            activeNodeId = selection.node.id,
            groupCode = selection.groupCode,
            origin = origin,
            candidates = selection.candidates.toList(),
        )

        // 通过 ServerRegistry 解析真实延迟
        val server = selection.node.server
        val ping = measurePing(selection.node)
        val userServer = server.copy(speed = ping)
        ServerState.emptyServer = userServer
        ServerState.sessionKey = selection.node.id
        ServerState.connectMode = selection.selectionType
        // The feedback and rating reports name this address as the user's server.
        com.bumptech.glide.e_2.i().putString("recent_connect_ip", selection.node.address)
        // A new exit, as after a hot switch (AutoFailoverSwitch): the next IP lookup asks again.
        IpGeoClient.lastFetchTime = 0L

        NodeFailureTracker.setCurrentNode(selection.node.id, selection.groupCode)
    }

    /**
     * Returns 0 when ServerRegistry has no entry for the node.
     */
    suspend fun measurePing(p: XrayProxyNode): Int {
        return ServerRegistry.getServer(p.id)?.delayMillis ?: 0
    }

}
