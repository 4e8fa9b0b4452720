/*
 * Coordinates ad loading and showing for the app's places and scenes. preload queues places until
 * the lifecycle tracker reports the first screen, then calls load. load runs a chain of gates and
 * starts one fill coroutine per place, keeping the job on the place. showScene takes a loaded
 * instance from the scene's place or a backup and records it in shownAds, replacing the scene's
 * previous ad. checkShowLimits separately decides and logs whether a scene may show at all. Shared
 * state lives in pendingPlaces, shownAds, blockUntilMillis and each place's job, and preload and
 * showScene re-post themselves onto the main thread before touching it.
 */
package ads

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.AdEventLogger
import app.ads2.AdmobFullScreenAd
import app.ads2.NativeBannerAd
import app.ads3.BannerAd2
import app.ads3.NativeAd2
import app.ads3.ScreenAd
import app.async.AppPrefs
import app.adinit.AdInit
import app.adplace.AdFormat
import app.adplace.AdPlace
import app.adplace.AdScene
import app.adbase.AdInstance
import prefs.PrefsReader
import ad.config.RemoteAdConfigStore
import ad.config.Group
import com.bumptech.glide.e_2
import app.work.AppContextHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdDisplayManager {

    /**
     * Compared with SystemClock.elapsedRealtime() in load and preload, so it must be set in that
     * time base, not wall-clock time; while elapsed realtime is below it nothing loads, and 0
     * never blocks.
     */
    var blockUntilMillis: Long = 0
    var enabled: Boolean = false

    /**
     * Unlike commonPlaces, this also lists OPEN and NATIVE_SERVER.
     */
    val allPlaces = arrayOf(
        AdPlace.OPEN,
        AdPlace.INTER_CONNECT,
        AdPlace.INTER_MERGE,
        AdPlace.NATIVE_FULL,
        AdPlace.NATIVE_HOME,
        AdPlace.NATIVE_SERVER,
        AdPlace.NATIVE_STARTED
    )

    /**
     * Preloaded by updateAdInfoWithNodeStatus; OPEN is left out here and is preloaded by the
     * tracker on a hot start instead.
     */
    val commonPlaces = arrayOf(
        AdPlace.INTER_CONNECT,
        AdPlace.INTER_MERGE,
        AdPlace.NATIVE_FULL,
        AdPlace.NATIVE_HOME,
        AdPlace.NATIVE_STARTED
    )

    /**
     * 在 30 秒超时内检查场景是否命中。
     */
    suspend fun showWithTimeout(sceneId: AdScene): Boolean {
        // Passes load as the loader callback, the same way showInFixedScene does with the scene's
        // own timeout.
        return SceneHitChecker.checkSceneHit(sceneId, 30_000L, ::load)
    }

    /**
     * SupervisorJob keeps one failing fill or show coroutine from cancelling the others, the
     * handler silently drops uncaught exceptions, and Main makes every launched block run on the
     * main thread, which preload and showScene rely on when they re-post.
     */
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }
    )
    /** Completed once the ad SDK has started; fills wait for it. */
    val adLoader = CompletableDeferred<Unit>()

    var currentLoader: NativeAd2? = null

    /**
     * Registered with the application when first read. On the first screen it loads the places
     * queued before; on a hot start it loads the app-open ad. No launch flag exists for the tracker
     * to clear.
     */
    val stateHolder = lazy {
        // The default lazy is synchronized, so the tracker is built and registered once, by
        // whichever caller reads it first.
        AppLifecycleTracker(
            clearLaunchNeedOpenAd = {},
            preloadForHotLaunch = { preload(AdPlace.OPEN) },
            onFirstUiAppeared = {
                val queued = pendingPlaces.toTypedArray()
                pendingPlaces.clear()
                preload(*queued)
            }
        ).also { AppContextHolder.getApplication().registerActivityLifecycleCallbacks(it) }
    }

    /**
     * Insertion-ordered and duplicate-free: preload(A, B) then preload(B, C) before the first
     * screen later loads A, B, C once each, in that order.
     */
    val pendingPlaces: LinkedHashSet<AdPlace> = LinkedHashSet()

    fun getState(): AppLifecycleTracker = stateHolder.value

    /**
     * Returns false for null, finishing or destroyed activities. A LifecycleOwner is judged by its
     * own state (STARTED or RESUMED). Otherwise the tracker expression reduces to
     * startedActivityCount > 0.
     */
    fun isActivityStarted(env: Activity?): Boolean {
        val lifecycleTracker = getState()
        if (env != null && !env.isFinishing && !env.isDestroyed) {
            val lifecycleOwner = env as? LifecycleOwner
            val lifecycle = lifecycleOwner?.lifecycle
            val currentState = lifecycle?.currentState
            if (currentState != null) {
                return currentState.isAtLeast(Lifecycle.State.STARTED)
            }
            return (!lifecycleTracker.inBackground || lifecycleTracker.startedActivityCount > 0) &&
                lifecycleTracker.startedActivityCount > 0
        } else {
            return false
        }
    }

    /**
     * 场景广告关闭时调用，释放该场景当前展示的广告。
     */
    fun dismiss(scene: AdScene) {
        // Nothing happens when the scene has no shown ad.
        shownAds.remove(scene)?.destroy()
    }

    /**
     * @return true = 允许展示；false = 被限制，原因由 [checkShowLimits] 返回的 Pair<Boolean, String> 提供。
     */
    fun canShow(
        scene: AdScene
    ) = checkShowLimits(scene).first

    /**
     * 检查是否允许展示广告
     * @return Pair<Boolean, String> - Boolean表示是否允许，String表示限制原因
     */
    fun checkShowLimits(
        scene: AdScene
    ): Pair<Boolean, String> {
        // Checks run in order and the first refusal wins. When e_2.o() is true, the result is
        // (false, "vip") before any config is read.
        val point = if (e_2.o()) {
            Pair(false, "vip")
        } else {
            val sceneConfig: Group? = RemoteAdConfigStore.currentGroup()
            // Matches on scene ordinals. 0 to 2 default to enabled when no config group exists, 3
            // and 4 default to disabled, and 5 is never switched off. Any other ordinal throws.
            val switchOn = when (scene.ordinal) {
                0 -> sceneConfig?.placements?.coldStart?.enabled ?: true
                1 -> sceneConfig?.placements?.hotStart?.enabled ?: true
                2 -> sceneConfig?.placements?.connect?.enabled ?: true
                3, 4 -> sceneConfig?.placements?.bannerHome?.enabled ?: false
                5 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            if (!switchOn) {
                Pair(false, "switch")
            } else {
                val place = scene.place
                val protocol = place.format
                // Only these full-screen formats are subject to the click and show limits below.
                // Other formats go straight to the interval check.
                val isAllowed = listOf(
                    AdFormat.SPLASH,
                    AdFormat.INTER,
                    AdFormat.MERGE_INTER,
                    AdFormat.NATIVE_FULL
                ).contains(protocol)

                // 通用全屏广告频率限制 (仅限全屏视觉属性)
                if (isAllowed && e_2.m()) {
                    Pair(false, "click_limit")
                } else if (isAllowed && e_2.p()) {
                    Pair(false, "show_limit")
                } else {
                    // Hot-show/connect-show 频率控制 (间隔超过设定时间才允许展示)
                    val currentTime = System.currentTimeMillis()
                    // Only scene ordinals 1 and 2 have an interval (defaults 300 s and 120 s).
                    // With the last connect show at T and 120 s, the scene is refused up to
                    // T+120000 ms inclusive and allowed from T+120001. A missing timestamp reads 0
                    // and passes. If the wall clock moves back before T, the difference is
                    // negative and the scene stays refused.
                    val isOptimized = when (scene.ordinal) {
                        1 -> {
                            val lastHotShowTime = e_2.i().getLong(
                                "hot_show_last_time",
                                0L
                            )
                            val hotIntervalSec = sceneConfig?.placements?.hotStart?.intervalSec
                                ?: 300
                            currentTime - lastHotShowTime <= hotIntervalSec.toLong() * 1000
                        }

                        2 -> {
                            val lastConnectShowTime = e_2.i().getLong(
                                "connect_show_last_time",
                                0L
                            )
                            val connectIntervalSec = sceneConfig?.placements?.connect?.intervalSec
                                ?: 120
                            currentTime - lastConnectShowTime <= connectIntervalSec.toLong() * 1000
                        }

                        else -> false
                    }

                    if (isOptimized) {
                        Pair(false, "interval")
                    } else {
                        Pair(true, "")
                    }
                }
            }
        }
        // Every decision is logged, allowed ones with an empty reason.
        AdEventLogger.logTriggerStats(point.second, scene, point.first)
        return point
    }

    /**
     * Forces a tracker trigger before running block. If block throws, the trigger record is
     * cleared and the exception is rethrown to the caller. On success the record stays.
     */
    fun runWithStateReset(reason: String, block: () -> Unit) {
        val tracker = getState()
        tracker.tryTriggerLaunch(reason, force = true)

        try {
            block()
        } catch (e1: Throwable) {
            val failedTracker = getState()
            // 执行失败时清除待触发记录
            if (failedTracker.lastTriggerTime != 0L) {
                failedTracker.lastTriggerTime = 0L
                failedTracker.pendingReason = ""
            }
            throw e1
        }
    }

    /**
     * 获取预加载器，如果允许且未在加载中则异步触发加载
     */
    fun load(isChecked: AdPlace): Job? {
        // Gates in order: block window, place disabled, e_2.o(), remote switch, full-screen
        // limits, already loaded. Null means no fill was started or is running. An active job is
        // returned as is, so concurrent callers share one fill.
        if (SystemClock.elapsedRealtime() < blockUntilMillis || !isChecked.isEnabled()) return null

        // 所有预加载都需要检查VIP（VIP用户不需要预加载广告）
        val isVip = e_2.o()
        // 检查功能开关
        val allowed = if (!isVip) {
            // These are place ordinals, not scene ordinals. Ordinal 2 loads when either the cold
            // or the hot start switch is on, and 0, 1, 6 and 9 are always allowed.
            when (isChecked.ordinal) {
                0, 1, 6, 9 -> true
                2 -> RemoteAdConfigStore.currentGroup()?.placements?.coldStart?.enabled ?: true ||
                    RemoteAdConfigStore.currentGroup()?.placements?.hotStart?.enabled ?: true
                3 -> RemoteAdConfigStore.currentGroup()?.placements?.connect?.enabled ?: true
                4, 5, 7, 8 -> RemoteAdConfigStore.currentGroup()?.placements?.bannerHome?.enabled ?: false
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            false
        }

        if (!allowed) return null

        // 全屏类广告检查展示次数和点击限制
        val shouldCheckVolumeForInter =
            if (isChecked.format == AdFormat.SPLASH || isChecked.format == AdFormat.INTER || isChecked.format == AdFormat.MERGE_INTER || isChecked.format == AdFormat.NATIVE_FULL) {
                !e_2.m() && !e_2.p()
            } else {
                true
            }

        if (!shouldCheckVolumeForInter) return null

        // A place that already holds a loaded ad gets no new fill.
        if (isChecked.isReady()) return null

        val param = isChecked.job
        if (param != null && param.isActive) {
            return param
        }

        // Source ordinal 1 maps only places 2, 3 and 7 to 9. For any other place it yields null,
        // so nothing loads. An unknown source ordinal throws.
        val newAd: AdInstance? = when (AdInit.adSource().ordinal) {
            0 -> when (isChecked.ordinal) {
                0, 7, 8, 9 -> NativeAd2(isChecked)
                1, 2, 3 -> ScreenAd(isChecked)
                4, 5, 6 -> BannerAd2(isChecked)
                else -> throw NoWhenBranchMatchedException()
            }
            1 -> when (isChecked.ordinal) {
                2, 3 -> AdmobFullScreenAd(isChecked)
                7, 8, 9 -> NativeBannerAd(isChecked)
                else -> null
            }
            else -> throw NoWhenBranchMatchedException()
        }

        if (newAd != null) {
            // Dispatchers.Main (not immediate) dispatches the launch later, so the job is stored
            // on the place before the fill starts, even when called on the main thread.
            val loadJob = scope.launch { AdFillTask(isChecked, newAd).fill() }
            isChecked.job = loadJob
            return loadJob
        }

        return null
    }

    fun logBlocked(
        sceneId: AdScene,
        reason: String
    ) {
        AdEventLogger.logFailedDefault(sceneId, sceneId.place.format, reason, false)
    }

    // ---------- 触发 ----------

    fun preload(vararg places: AdPlace) {
        // The tracker flags and pendingPlaces are handled on the main thread, so calls from other
        // threads re-enter through the Main scope.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            scope.launch { preload(*places) }
            return
        }

        val armed = getState()
        // Queued places are drained and passed back here by the tracker's onFirstUiAppeared.
        if (!armed.firstUiShown) {
            pendingPlaces.addAll(places)
            return
        }
        // VIP 未过期且支付状态不为 8 时不拉取广告
        val currentTimeMillis = System.currentTimeMillis()
        // Expiry is compared with wall time plus the stored NTP offset. When no expiry is stored,
        // readLong returns 0, which never exceeds now, so loading continues. A payStatus of "8"
        // lets loading continue regardless of expiry.
        val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
        if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > now && AppPrefs.payStatus != "8") return
        if (SystemClock.elapsedRealtime() < blockUntilMillis) return

        val targets = ArrayList<AdPlace>()
        for (place in places) {
            val currentJob = place.job
            // load is called for every place. Each call may start its own fill.
            val preLoader = load(place)
            // Identity comparison: a place counts only when load returned a new job, not the
            // one it already held.
            if (preLoader != null && currentJob !== preLoader) {
                targets.add(place)
            }
        }
    }

    fun setSceneActive(
        scene: AdScene,
        active: Boolean
    ) {
        // Does nothing when no ad is shown for the scene.
        shownAds[scene]?.setAutoload(active)
    }

    suspend fun showInActivity(
        adScene: AdScene,
        context: Activity,
        callback: () -> Unit
    ): String {
        // Main.immediate runs the show without redispatching when already on the main thread. The
        // returned string is whatever AdShowTask.show produces.
        return withContext(Dispatchers.Main.immediate) {
            AdShowTask(adScene, context, callback).show()
        }
    }

    /** True when the scene's place or one of its backups holds a loaded ad. */
    fun isReady(scene: AdScene): Boolean = SceneHitChecker.isSceneComplete(scene)

    /**
     * 在容器中展示场景广告，展示后回调 onShown 并补充预加载。
     */
    fun showScene(
        container: ViewGroup,
        scene: AdScene,
        onShown: () -> Unit
    ) {
        val isMain = Looper.myLooper() == Looper.getMainLooper()
        if (!isMain) {
            scope.launch { showScene(container, scene, onShown) }
            return
        }

        // 展示前再次检查 VIP
        val currentTimeMillis = System.currentTimeMillis()
        val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
        if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > now && AppPrefs.payStatus != "8") {
            dismiss(scene)
            return
        }

        val env = run {
            val context = container.context
            // Unwraps ContextWrappers until an Activity is found. An application context yields
            // null, which isActivityStarted treats as not started, so the call is logged as "in
            // background".
            generateSequence(context) { if (it is ContextWrapper) it.baseContext else null }
                .firstOrNull { it is Activity } as? Activity
        }

        if (!isActivityStarted(env)) {
            logBlocked(scene, "in background")
            return
        }

        // 确保容器还在窗口中
        if (!container.isAttachedToWindow) {
            logBlocked(scene, "detached")
            return
        }

        val place = scene.place
        // Only the first enabled backup is considered. With backups [disabled, enabled but empty,
        // loaded], the second is picked, takeIf fails, and the scene is reported "not ready".
        val damper = if (place.isReady()) {
            place
        } else {
            place.backupPlaces().firstOrNull { it.isEnabled() }?.takeIf { it.isReady() }
        }
        // removeFirstOrNull consumes the instance so it can't be shown twice. An empty list gives
        // a miss.
        val guide = damper?.let { it.prepare(); it.instances.removeFirstOrNull()?.let { ad -> AdHit(it, ad) } } ?: AdMiss("not ready")

        val s = guide as? AdHit
        if (s == null) {
            logBlocked(scene, "not ready")
            return
        }

        // The previous ad for this scene is destroyed before the new one takes its slot, so the
        // map never holds more than one instance per scene.
        shownAds.remove(scene)?.destroy()
        shownAds[scene] = s.ad
        s.ad.show(container, scene)
        // An exception from onShown is swallowed so the refill still runs. The refill is for the
        // scene's own place, even when a backup supplied the ad.
        runCatching { onShown() }
        load(place)
    }

    fun reportBlocked(scene: AdScene, reason: String) {
        logBlocked(scene, reason)
    }

    /** Whether this launch found the splash ad already loaded. */
    @JvmField
    var isReturningToApp: Boolean = false

    /** Once the app open was reported, the common places are loaded (queued until the first screen). */
    fun updateAdInfoWithNodeStatus() {
        // If the first screen hasn't appeared yet, these places are queued rather than loaded.
        preload(*commonPlaces)
    }

    /**
     * Waits up to the scene's timeout for its ad, then shows it in the params' container;
     * onNotSatisfied when none was shown (none loaded, VIP, in background).
     */
    fun showInFixedScene(scene: AdScene, params: ad.AdRequestParams) {
        // The coroutine runs on the main thread, so showScene runs synchronously and its onShown
        // sets shown before the check below. Any early return in showScene leaves shown false and
        // ends in onNotSatisfied.
        scope.launch {
            var shown = false
            if (SceneHitChecker.checkSceneHit(scene, scene.timeout, ::load)) {
                showScene(params.container, scene) {
                    shown = true
                    params.onSatisfied()
                }
            }
            if (!shown) params.onNotSatisfied()
        }
    }

    /**
     * Keyed by scene. showScene reads and writes it only on the main thread, while dismiss and
     * setSceneActive use it on the caller's thread.
     */
    val shownAds = mutableMapOf<AdScene, AdInstance>()
}
