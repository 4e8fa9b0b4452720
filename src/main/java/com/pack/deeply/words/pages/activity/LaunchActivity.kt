/*
 * Shows the launch screen with a logo and a progress bar, starts the entry user-info load and the
 * launch coroutine, and opens MainActivity once finishing is requested. onCreate builds a
 * LaunchSession from the intent's cold-start flag and the stored first-open state before it calls
 * super.onCreate. initObservers animates progress to 78, then advances it while user info is
 * loading. tryFinishLaunch marks the session finished and then either runs animateProgressToEnd at
 * once or, when the activity is not resumed, registers a LaunchLifecycleObserver. navigated is set
 * only by the final navigation, and it stops the logo slide loop that onResume starts.
 */
package com.pack.deeply.words.pages.activity

import ads.AdDisplayManager
import app.billing.EventSink
import app.billing.NetworkProbe
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.pack.deeply.words.R
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.bean.NodeQuery
import app.async.AppPrefs
import databinding.LaunchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.network.NodeStore
import observer.LaunchLifecycleObserver
import org.json.JSONObject
import prefs.PrefsReader
import app.vip.PushIntentHandler
import report.customReportAction
import app.adplace.AdScene
import app.ui2.LaunchSession
import app.ui2.launchFetch
import app.ui2.launchInitCoroutine
import app.ads.AdEventLogger
import app.ads.SimpleEventBundleBuilder
import java.util.Locale

class LaunchActivity : BaseActivity<LaunchBinding>() {

    /**
     * Holds whichever animator drives the bar: first the 0-to-78 start animation, later the
     * finishing one. It is cancelled before it is replaced and again in onDestroy.
     */
    var progressAnimator: ValueAnimator? = null

    // 启动页 Logo 图片资源
    val nodes = lazy(LazyThreadSafetyMode.NONE) { listOf(R.mipmap.banner_new_home_1) }

    val maxWaitTime = 20000L
    val TAG = "LaunchActivity"
    val frameDelay = 33L

    /**
     * Assigned in onCreate. tryFinishLaunch reads and sets its isFinished flag, so that method
     * must not run before onCreate has.
     */
    lateinit var launchSession: LaunchSession

    /**
     * Makes the glove event fire on the first onResume only, not on every return to the
     * foreground.
     */
    private var gloveReported = false

    /**
     * Interval in milliseconds between logo changes in startSlideLoop.
     */
    val minSplashTime = 3000L

    /**
     * Registered by tryFinishLaunch, at most once, only when finishing is requested while the
     * activity is not resumed. onDestroy removes it.
     */
    private var lifecycleObserver: LaunchLifecycleObserver? = null

    @Volatile
    var ready = false

    /**
     * The slide-loop coroutine. onStop cancels it, and onResume starts a new one when none is
     * active.
     */
    var loadJob: Job? = null

    var retryCount = 0

    /**
     * Set just before MainActivity is started. It ends startSlideLoop's while loop and stops
     * onResume from starting another loop.
     */
    var navigated = false

    /**
     * Looks up each required view in turn with b_2.m and returns the binding only when all five
     * are non-null. id is reassigned before each lookup, so after a failed lookup it still holds
     * that id and the exception names the first missing view. The guideline is checked but not
     * kept in the binding.
     */
    override fun createBinding(): LaunchBinding {
        val view = layoutInflater.inflate(R.layout.activity_launch_222, null, false)
        var id = R.id.guide_horizontal
        if ((b_2.m(id, view) as Guideline?) != null) {
            id = R.id.iv_logo
            val ivLogo = b_2.m(id, view) as AppCompatImageView?
            if (ivLogo != null) {
                val root = view as ConstraintLayout
                id = R.id.progress_bar
                val progressBar = b_2.m(id, view) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.progress_tv
                    val progressTv = b_2.m(id, view) as AppCompatTextView?
                    if (progressTv != null) {
                        id = R.id.slash_ad_container
                        val slashAdContainer = b_2.m(id, view) as FrameLayout?
                        if (slashAdContainer != null) {
                            return LaunchBinding(root, ivLogo, progressBar, progressTv, slashAdContainer)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // 启动动画
        val animator = createProgressAnimator(0, 78, 2000)
        // Runs linearly from 0 to 78 over 2000 ms. It is kept in progressAnimator so that
        // animateProgressToEnd can cancel it.
        animator.start()
        progressAnimator = animator

        // 等待用户信息加载，同时推进进度条
        lifecycleScope.launch(Dispatchers.Main) {
            val loadingStartTime = System.currentTimeMillis()
            // Polls every 50 ms while any user-info request is loading, and gives up after 10000
            // ms measured from loadingStartTime.
            while (SoApplication.userInfoManager.isAnyUserInfoLoading) {
                val elapsedTime = System.currentTimeMillis() - loadingStartTime
                if (elapsedTime >= 10000) {
                    Log.w("LaunchActivity", "UserInfo请求超时,跳过等待")
                    break
                }
                // Maps elapsed time onto 78 and up at 22 points per 8000 ms. For example, 4000 ms
                // gives 4000*22/8000 = 11, so 89. From 8000 ms on the value reaches 100 and is
                // capped at 99 until loading stops.
                val progress = (elapsedTime * 22 / 8000).toInt() + 78
                binding?.progressBar?.progress = minOf(progress, 99)
                binding?.progressTv?.text = "${minOf(progress, 99)}%"
                delay(50)
            }

            // Reached when loading ends or times out. With the bar at 100, animateProgressToEnd
            // skips its finishing animation and navigates at once.
            binding?.progressBar?.progress = 100
        }

        // 加载入口用户信息（已有进行中的请求时不重复发起）
        val manager = SoApplication.userInfoManager
        val job = manager.job
        // A new fetch starts only when no job exists or the previous one is no longer active, so
        // re-creating this screen does not start a second request. It runs in manager.scope, not
        // in this activity's lifecycleScope.
        if (job == null || !job.isActive) {
            manager.job = manager.scope.launch { manager.fetchUserInfo() }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Runs on Main inside lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            launchInitCoroutine(this@LaunchActivity)
        }
    }

    override fun initState(savedInstanceState: Bundle?) {

        // 预先加载第一张图片
        getNodes().firstOrNull()?.let { binding?.ivLogo?.setImageResource(it) }
    }

    /**
     * Shows images[index % size] and waits minSplashTime between changes; with the single logo it
     * sets the same resource every 3000 ms. index restarts at 0 each time onResume relaunches the
     * loop, and onResume checks that the list is non-empty before launching it.
     */
    private suspend fun startSlideLoop() {
        val images = getNodes()
        var index = 0
        while (!navigated) {
            binding?.ivLogo?.setImageResource(images[index % images.size])
            index++
            delay(minSplashTime)
        }
    }


    /**
     * Cancels the running animator, then brings the bar to 100 and navigates: immediately if the
     * bar is already at 100, otherwise after a 100 ms linear animation, for example from 89 to
     * 100. onFinished sets navigated, starts MainActivity and finishes this activity.
     */
    fun animateProgressToEnd() {
        val onFinished = {
            navigated = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        progressAnimator?.cancel()

        val currentProgress = binding?.progressBar?.progress ?: 0
        if (currentProgress >= 100) {
            updateProgress(100)
            onFinished()
            return // 已经是100%了
        }

        val finishAnimator = createProgressAnimator(currentProgress, 100, 100)
        // onAnimationEnd is also delivered after a cancel. The flag keeps a cancelled run, such as
        // one stopped by onDestroy or by a later call, from navigating.
        finishAnimator.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) onFinished()
            }
        })
        finishAnimator.start()
        progressAnimator = finishAnimator
    }

    /**
     * Returns an unstarted linear animator that sends every frame through updateProgress. Callers
     * start it and store it in progressAnimator.
     */
    fun createProgressAnimator(from: Int, to: Int, duration: Long): ValueAnimator {
        return ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateProgress(it.animatedValue as Int)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        PushIntentHandler.handleIntent(intent)
        // 记录创建时间
        val creationTime = System.currentTimeMillis()

        // A missing cold_start extra counts as a cold start, and a missing restart_connect extra
        // counts as false.
        val cold = intent.getBooleanExtra("cold_start", true)
        val isRestartConnect = intent.getBooleanExtra("restart_connect", false)

        d_2.a = isRestartConnect

        // 根据热冷启动确定超时时间
        val userInfoTimeout = if (cold) 10000L else 8000L

        // Cold starts use AdScene.COLD and hot starts use AdScene.HOT, both for the splash-ad
        // readiness check and for the session.
        val adScene = if (cold) AdScene.COLD else AdScene.HOT

        val isFirstOpen = e_2.i().getBoolean("app_is_first_open_02", true)
        var preloadedSplashAd = false
        // On the first open only a trigger event is logged and preloadedSplashAd stays false. On
        // later opens it reflects whether an ad for this scene is ready. The value also goes to
        // isReturningToApp, which onStop and tryFinishLaunch reset to false.
        if (isFirstOpen) {
            AdEventLogger.logTriggerStats("first_open", AdScene.COLD, false)
        } else {
            preloadedSplashAd = AdDisplayManager.isReady(adScene)
        }
        AdDisplayManager.isReturningToApp = preloadedSplashAd
        AdDisplayManager.enabled = true

        // 创建启动会话
        launchSession = LaunchSession(creationTime, cold, isFirstOpen, userInfoTimeout, adScene, preloadedSplashAd)

        // Records the first-open time only when the stored value reads as 0, so later launches
        // keep the first recorded time.
        if (PrefsReader.readLong(0L, e_2.i(), "app_first_open_time_for_pay") == 0L) {
            val currentTime = System.currentTimeMillis()
            e_2.i().putLong("app_first_open_time_for_pay", currentTime)
        }

        val createEvent = NetworkProbe()
        createEvent.register("launch_page_create", null)
        createEvent.flushLogs()
        EventSink.reportEvent("app_open") {
            AdDisplayManager.updateAdInfoWithNodeStatus()
        }

        // super.onCreate runs last, after the session, the ad flags and the first-open time are
        // set.
        super.onCreate(savedInstanceState)
    }



    /**
     * Cancelling the animator here also keeps a pending finish animation from navigating, through
     * its canceled flag. The observer is removed so the destroyed activity no longer has it
     * registered.
     */
    override fun onDestroy() {
        progressAnimator?.cancel()
        loadJob?.cancel()
        loadJob = null
        lifecycleObserver?.let {
            lifecycle.removeObserver(it)
        }
        lifecycleObserver = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        customReportAction("launch_page_resume", null)

        // The slide loop restarts on each resume until navigation, unless the previous loop is
        // still active.
        if (!navigated && getNodes().isNotEmpty()) {
            if (loadJob?.isActive != true) {
                loadJob = lifecycleScope.launch(Dispatchers.Main) { startSlideLoop() }
            }
        }

        if (!gloveReported) {
            gloveReported = true
            val gloveEvent = NetworkProbe()
            gloveEvent.register("glove", null)
            gloveEvent.dispatch(NetworkProbe.backendSink)
        }
    }

    override fun onStart() {
        super.onStart()
        customReportAction("launch_page_start", null)
    }

    /**
     * Stops the slide loop while the screen is hidden, and clears isReturningToApp after
     * super.onStop.
     */
    override fun onStop() {
        loadJob?.cancel()
        loadJob = null
        super.onStop()
        AdDisplayManager.isReturningToApp = false
    }

    /**
     * Reads the lazy list, which uses LazyThreadSafetyMode.NONE. Every call shown here comes from
     * main-thread callbacks or coroutines on Main.
     */
    fun getNodes(): List<Int> {
        return nodes.value
    }

    /**
     * Clamps the value to 0..100 before writing both the bar and the percentage text; for example,
     * 105 shows 100%.
     */
    fun updateProgress(value: Int) {
        val progress = value.coerceIn(0, 100)
        binding?.progressBar?.progress = progress
        binding?.progressTv?.text = "$progress%"
    }

    companion object {

        /**
         * Returns at once if the session is already finished or the activity is finishing or
         * destroyed. Otherwise it sets isFinished first, so later calls return early. If the
         * activity is not at least RESUMED, it registers one LaunchLifecycleObserver and returns
         * without navigating; otherwise it runs animateProgressToEnd.
         */
        @JvmStatic
        fun tryFinishLaunch(activity: LaunchActivity) {
            if (activity.launchSession.isFinished || activity.isFinishing || activity.isDestroyed) {
                return
            }
            activity.launchSession.isFinished = true   // 先占位，防并发
            AdDisplayManager.isReturningToApp = false

            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (activity.lifecycleObserver == null) {
                    activity.lifecycleObserver = LaunchLifecycleObserver(activity)
                    activity.lifecycle.addObserver(activity.lifecycleObserver!!)
                }
                return
            }
            activity.animateProgressToEnd()
        }

        /* ==========  VIP 分组加载 ========== */
        @JvmStatic
        suspend fun loadVipGroupAndReport(activity: LaunchActivity) {
            // Reports a_launch_3, fetches with a 5000 ms limit and reports which test group was
            // hit. While VIP has not expired, it then reselects the cached VIP group. a_launch_5
            // closes the sequence.
            val startEvent = NetworkProbe()
            startEvent.register("a_launch_3", null)
            startEvent.flushLogs()
            // A timeout yields null, which becomes an empty list and is treated the same as an
            // empty fetch.
            val dynamicNodes =
                withTimeoutOrNull(5_000) {
                    launchFetch()
                } ?: emptyList()

            // 上报测试组命中情况
            val hit = if (dynamicNodes.isEmpty()) "none" else {
                // hit is none for an empty result. Otherwise it is the current bucket, or server
                // when that bucket is blank.
                val node = NodeStore.getCurrentBucket()
                node.takeIf { it.isNotBlank() } ?: "server"
            }
            val hitEvent = NetworkProbe()
            hitEvent.register("a_launch_4", SimpleEventBundleBuilder("test_group", hit))
            hitEvent.flushLogs()

            // VIP 有效期内优先使用缓存的分组
            val deadline = AppPrefs.getNtpOffsetMs() + System.currentTimeMillis()
            // Compared with the current time plus the NTP offset. When the stored expiry is 0 or
            // is not later than that sum, no cached group is used.
            val vipExpire = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time")
            var fromCache: NodeQuery? = null
            if (vipExpire > deadline) {
                // runCatching turns any error in reading or parsing the stored JSON into null, and
                // a blank or missing string also gives null. Keys f, c, ct and m fill flowType,
                // countryCode, city and microType, and optString gives an empty string for a
                // missing key.
                fromCache = runCatching {
                    val json = e_2.i().getString("ufo_last_vip_group_query", "")
                    if (json.isNullOrBlank()) null else {
                        val obj = JSONObject(json)
                        NodeQuery(
                            flowType    = obj.optString("f"),
                            countryCode = obj.optString("c"),
                            city        = obj.optString("ct"),
                            microType   = obj.optString("m")
                        )
                    }
                }.getOrNull()
            }

            // Only a parsed cached group reaches selectNode; otherwise this method leaves the node
            // choice unchanged.
            if (fromCache != null) {
                NodeStore.selectNode(
                    fromCache,
                    reasonSelectKey = "launch_vip_group",
                    reasonNotOnlyKey = "startup_recent"
                )
            }
            customReportAction("a_launch_5", null)
        }

        @JvmStatic
        fun isRussianRegion(): Boolean {
            return AppPrefs.getFirstCountry().equals("RU", true) ||
                   AppPrefs.getUserSimLocation().equals("RU", true) ||
                   AppPrefs.networkCountryCode().equals("RU", true)
                    || Locale.getDefault().language.equals("ru", true)
        }
    }
}
