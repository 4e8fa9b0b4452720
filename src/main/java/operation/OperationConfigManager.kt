/*
 * Holds the operation config as a StateFlow that follows the current user id. loadConfig publishes
 * a user's cached config at once, then fetches from ConfigRepository under a mutex. On a
 * successful parse it stores the raw text in prefs and publishes the new config. report and the
 * collectors started by startCollectors run loads on a background scope when login state changes
 * or a purchase becomes pending. State changes happen inside synchronized(this), which shares its
 * lock with the @Synchronized methods.
 */
package operation

import app.async.AppPrefs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.network.ConfigRepository
import prefs.PrefsHolder

object OperationConfigManager {

    /**
     * The empty handler discards exceptions from launched loads, and SupervisorJob keeps one
     * failing coroutine from cancelling the others.
     */
    private val scope =
            CoroutineScope(
                    Dispatchers.IO +
                            SupervisorJob() +
                            CoroutineExceptionHandler { _, _ -> }
            )
    private val mutex = Mutex()

    /**
     * Prefix of the prefs key under which each user's raw config text is cached.
     */
    private const val EXCLUDE_KEY = "operation_config_"

    private val configState = MutableStateFlow(OperationConfig.EMPTY)
    val config: StateFlow<OperationConfig> = configState.asStateFlow()


    /**
     * The user whose cache was last applied, so repeat loads for the same user skip rereading it.
     */
    @Volatile private var lastConfigKey: String? = null

    @Volatile private var started = false

    /**
     * Set after the first Ok refresh, after which report stops starting loads while the collectors
     * still do.
     */
    @Volatile private var configFetched = false

    /** Shows the cached config of [userId] at once, then refreshes it from the server. */
    suspend fun loadConfig(userId: String, reason: String) {
        synchronized(this) {
            // The cache is read only on a user change, and a blank or non-Ok cached value falls
            // back to EMPTY.
            if (lastConfigKey != userId) {
                val raw = PrefsHolder.instance.value.getString(EXCLUDE_KEY + userId, "")
                val cached =
                        if (raw.isNotBlank()) (OperationConfigParser.parseConfig(raw) as? Ok)?.config
                        else null
                configState.value = cached ?: OperationConfig.EMPTY
                lastConfigKey = userId
            }
        }
        // The mutex makes concurrent refreshes run one after another, and the network call stays
        // outside the monitor lock.
        mutex.withLock { refreshConfig(userId, reason) }
    }

    fun getUserId(): String {
        // A logged-out state or a blank id maps to "anon", so all anonymous sessions share one
        // cache entry.
        if (AppPrefs.isLoginFlow.value) {
            val raw = AppPrefs.getUserId().orEmpty()
            if (!raw.isBlank()) return raw
        }
        return "anon"
    }

    fun reportIssue(reason: String) {
        val userId = getUserId()

        scope.launch { loadConfig(userId, reason) }
    }

    @Synchronized
    fun report(reason: String) {
        startCollectors()
        if (configFetched) return
        reportIssue(reason)
    }

    @Synchronized
    fun startCollectors() {
        if (started) return
        started = true

        scope.launch {
            AppPrefs.isLoginFlow.collect { reportIssue("login_changed") }
        }
        scope.launch {
            // pendingPurchase is a StateFlow, so its current value arrives on collection, and a
            // flag already true from prefs triggers a load at once.
            OperationSnackbarStore.pendingPurchase.collect { pending ->
                if (pending) reportIssue("pending_purchase")
            }
        }
    }

    suspend fun refreshConfig(userId: String, reason: String) {
        // A failed fetch turns into an empty string instead of throwing.
        val result = runCatching { ConfigRepository.fetchConfig() }
        val raw = result.getOrNull().orEmpty()
        val parsed = OperationConfigParser.parseConfig(raw)

        synchronized(this) {
            // A result fetched for a user who is no longer the current one is dropped.
            if (getUserId() == userId) {
                when (parsed) {
                    is Ok -> {
                        PrefsHolder.instance.value.putString(EXCLUDE_KEY + userId, raw)
                        configState.value = parsed.config
                        configFetched = true
                    }
                    // A non-Ok parse keeps the previous config and cache, and configFetched is
                    // left as it was.
                    ConfigParseResult.Failure, ConfigParseResult.Empty -> Unit
                }
            }
        }
    }
}
