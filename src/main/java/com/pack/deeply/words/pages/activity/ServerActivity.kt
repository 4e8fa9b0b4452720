/*
 * Shows server lists in tabs and drives a bottom banner ad. setupTabs builds the tab set from the
 * cached server menu: "location" always comes first, and "video" and "game" are added only when
 * the menu has those special flows. A TabLayoutMediator links the tabs to one ServerListFragment
 * per tab. refreshMenu spins the refresh icon and reloads the menu on NodeStore's IO scope, and a
 * later RefreshServerEvent rebuilds the tabs. Banner loads come from onResume, tab switches and
 * RefreshServerBannerEvent, and all pass through loadBanner's gate. EventBus registration in
 * initState is paired with unregistration in onDestroy.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import adapter.ServerPagerAdapter
import ad.config.RemoteAdConfigStore
import ads.AdDisplayManager
import app.billing.NetworkProbe
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.VelocityTracker
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseDialogActivity
import databinding.ActivityServerBinding
import app.message.RefreshServerBannerEvent
import app.message.RefreshServerEvent
import fonts.FontLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.NodeStore
import app.network.ServerMenuCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.payment.analytics.SubPlanManager
import app.adplace.AdScene
import app.async.AppPrefs
import app.home.ServerListFragment
import prefs.PrefsReader
import app.events.TouchDispatcher
import app.ui2.DelegatingCallback
import app.ui2.ServerActivityValues
import app.ui2.ServerBannerLoader
import app.ui2.ServerClickListener
import app.ui2.ServerLoader
import app.ui2.ServerMenuLoadJob
import app.ui2.TabSelectionListener

class ServerActivity : BaseDialogActivity<ActivityServerBinding>() {
    var tabMediator: TabLayoutMediator? = null
    var lastBannerTime = 0L
    /**
     * 2 × 60_000 = 120_000 ms; a non-forced refreshMenu is skipped while the cached menu is no
     * older than this.
     */
    val menuCacheWindowMs = 2 * 60_000L
    var bannerJob: Job? = null
    var menuJob: Job? = null
    var refreshAnimator: ObjectAnimator? = null
    var loadJob: Job? = null
    var touchY = 0f
    var velocityTracker: VelocityTracker? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    var tabTitles = mutableListOf<String>()
    val countState = lazy(ServerActivityValues(this, 0))
    val serverTypeLazy by lazy(ServerActivityValues(this, 1))
    val dragThreshold by lazy(ServerActivityValues(this, 2))
    val flingThreshold by lazy(ServerActivityValues(this, 3))
    var tabTypes: List<String> = emptyList()
    var tabFragments: List<Fragment> = emptyList()

    override fun createBinding() = ActivityServerBinding.inflate(layoutInflater)

    override fun initState(bundle: Bundle?) {
        // Subscribers are delivered on the main thread, so setupTabs and loadBanner run there when
        // events arrive.
        EventBus.getDefault().register(this)
        // 初始化 Tab 列表（根据服务器菜单过滤可见的服务器类型）
        setupTabs()
        binding?.serverTab?.addOnTabSelectedListener(
            TabSelectionListener(
                this,
                2
            )
        )
        binding?.serverStatusBar?.onClick(
            ServerClickListener(
                this,
                0
            )
        )
        // 拖动区域、状态栏和标题共用同一个触摸监听
        val scrollListener = TouchDispatcher(this, 4)
        binding?.serverDragArea?.setOnTouchListener(scrollListener)
        binding?.serverStatusBar?.setOnTouchListener(scrollListener)
        binding?.serverTitle?.setOnTouchListener(scrollListener)
        binding?.payHintCl?.onClick(
            ServerClickListener(
                this,
                1
            )
        )
        binding?.watchAdBar?.setVisibility(View.GONE)
        val now = System.currentTimeMillis()
        // A missing key reads as 0L, which counts as expired. Example: now = 1_000_000, offset =
        // 5_000, expiration = 1_010_000 gives 1_010_000 > 1_005_000, so the hint hides unless
        // payStatus is "8".
        if (PrefsReader.readLong(
                0L,
                e_2.i(),
                "vip_expiration_time"
            ) > AppPrefs.getNtpOffsetMs() + now && AppPrefs.payStatus != "8"
        ) {
            binding?.payHintCl?.setVisibility(View.GONE)
        } else {
            val currentGroup = RemoteAdConfigStore.currentGroup()
            val productId =
                currentGroup?.sku
            // The hint shows only when all four conditions hold; every branch keeps watchAdBar
            // hidden.
            if (currentGroup != null && productId != null && productId.freeTrialEnabled && !SubPlanManager.isThirdPaymentsEnabled()) {
                lifecycleScope.launch(
                    block = ServerLoader(this, null),
                )
                binding?.payHintCl?.setVisibility(View.VISIBLE)
                binding?.watchAdBar?.setVisibility(View.GONE)
            } else {
                binding?.payHintCl?.setVisibility(View.GONE)
                binding?.watchAdBar?.setVisibility(View.GONE)
            }
        }
        binding?.seversRefreshIv?.onClick(
            ServerClickListener(
                this,
                2
            )
        )

        // 刷新服务器列表
        refreshMenu(force = false)
    }

    override fun initObservers() {
    }

    /**
     * 初始化 Tab 列表和 ViewPager
     *
     * 职责：
     * 1. 根据服务器菜单过滤可见的服务器类型
     * 2. 创建/更新 Tab 标题
     * 3. 创建/更新 Fragment 列表
     * 4. 绑定 ViewPager2 和 TabLayout
     *
     * 说明：
     * - 使用 TabLayoutMediator 统一管理 ViewPager 和 TabLayout 的同步
     */
    fun setupTabs() {
        val serverMenu = ServerMenuCache.loadCachedMenu()
        // Tab order is fixed as location, video, game, whatever order the menu stores its flows
        // in.
        val menuTab = mutableListOf<String>("location")
        if (serverMenu?.specialFlow("video") != null) {
            menuTab.add("video")
        }
        if (serverMenu?.specialFlow("game") != null) {
            menuTab.add("game")
        }
        // List equality compares elements in order, so an unchanged tab set keeps the existing
        // adapter, fragments and mediator.
        if (menuTab != tabTypes) {
            tabTypes = menuTab

            // 创建或更新 Tab 标题列表
            tabTitles = tabTypes.map {
                when (it) {
                    "video" -> getString(R.string.video_stream)
                    "game" -> getString(R.string.game)
                    else -> getString(R.string.location)
                }
            }.toMutableList()

            // 创建或更新 Fragment 列表
            tabFragments = tabTypes.map { tabKey ->
                ServerListFragment().apply {
                    arguments = Bundle().apply {
                        // Each fragment learns which tab it serves only through this argument.
                        putString("tabKey", tabKey)
                    }
                }
            }

            // 创建服务器列表 Adapter
            val serverListAdapter = ServerPagerAdapter(this).apply {
                fragments = tabFragments
            }
            binding?.serverViewpager?.adapter = serverListAdapter

            // 重新绑定 TabLayout 和 ViewPager2
            // 先取消旧的关联（如果存在）
            tabMediator?.detach()
            // 创建新的 Mediator
            binding?.let { withBinding ->
                tabMediator = TabLayoutMediator(
                    withBinding.serverTab,
                    withBinding.serverViewpager,
                    DelegatingCallback(
                        this,
                        3
                    )
                )
                // The old mediator is detached before this new one attaches, so only one mediator
                // is linked to the tab layout and pager. attach fills the tab layout from the new
                // adapter's item count.
                tabMediator!!.attach()
            }
        }
    }


    /**
     * 加载服务器页面底部横幅广告
     *
     * 加载策略：
     * 1. 同一时间只允许一个加载任务
     * 2. 最少间隔 2 秒，避免频繁加载
     */
    fun loadBanner() {
        val scene = AdScene.BANNER_SERVER
        // The checks run in order (scene allowed, no load in flight, throttle), and the first
        // failure returns.
        if (!AdDisplayManager.canShow(scene)) return

        if (bannerJob?.isActive == true) {
            AdDisplayManager.logBlocked(scene, "single_flight")
            return
        }

        val now = System.currentTimeMillis()
        // Example: last load at 10_000 and now at 11_500 gives 1_500 < 2_000, so the load is
        // blocked. lastBannerTime changes only when a load launches, so blocked calls do not
        // extend the window.
        if (now - lastBannerTime < 2000L) {
            AdDisplayManager.logBlocked(scene, "throttled")
            return
        }
        lastBannerTime = now
        bannerJob = lifecycleScope.launch(
            Dispatchers.Main,
            block = ServerBannerLoader(this, null),
        )
    }


    /** A switched tab reloads the banner; loadBanner's throttle drops quick repeats. */
    fun onTabSwitched() {
        loadBanner()
    }

    fun refreshMenu(force: Boolean) {
        // Example: with cachedAt = 0, a call at 120_000 returns but one at 120_001 proceeds; force
        // = true skips this check.
        if (!force && System.currentTimeMillis() - ServerMenuCache.cachedAt <= menuCacheWindowMs) return

        // 禁用刷新按钮并启动动画
        binding?.seversRefreshIv?.setEnabled(false)
        // The rotation repeats forever, so something else must cancel it; onDestroy cancels it
        // when the activity ends.
        refreshAnimator = ObjectAnimator.ofFloat(
            binding?.seversRefreshIv,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 1000 // 动画持续 1 秒
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
        // NodeStore.scope is not tied to this activity's lifecycle, which is why onDestroy cancels
        // menuJob explicitly.
        menuJob = NodeStore.scope.launch(
            Dispatchers.IO,
            block = ServerMenuLoadJob(
                this,
                null
            )
        )
    }


    fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        // Each tab's custom view must be an AppCompatTextView, or this cast throws.
        val label = tab.customView as AppCompatTextView
        label.typeface = FontLoader.load(
            if (selected) R.font.roboto_medium else R.font.roboto_light,
            this
        )
        label.setTextColor(getColor(if (selected) R.color.color_fff_282828 else R.color.color_7a8695_fff_60))
    }

    override fun onDestroy() {
        super.onDestroy()
        // recycle returns the tracker to its pool; nulling the field stops later code from reusing
        // a recycled instance.
        velocityTracker?.recycle()
        velocityTracker = null
        menuJob?.cancel()
        // 清理 TabLayoutMediator
        tabMediator?.detach()
        if (refreshAnimator != null) {
            refreshAnimator?.cancel()
        }
        // Dismisses the banner for this scene, so it does not outlive the activity.
        AdDisplayManager.dismiss(AdScene.BANNER_SERVER)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        // The scene is marked inactive before super.onPause, and onResume marks it active again.
        AdDisplayManager.setSceneActive(AdScene.BANNER_SERVER, false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 广告
        AdDisplayManager.setSceneActive(AdScene.BANNER_SERVER, true)
        val analytics = NetworkProbe()
        // Logs one page-view event on each resume and flushes it at once.
        analytics.register("serverlist_pv", null)
        analytics.flushLogs()
        // 隐藏支付提示条
        val now = System.currentTimeMillis()
        // Rechecks VIP status so the hint hides if a subscription started while the page was in
        // the background; this path never shows the hint again.
        if (PrefsReader.readLong(
                0L,
                e_2.i(),
                "vip_expiration_time"
            ) > AppPrefs.getNtpOffsetMs() + now && AppPrefs.payStatus != "8"
        ) {
            binding?.payHintCl?.setVisibility(View.GONE)
        }
        // Goes through loadBanner's throttle, so a quick pause and resume within 2 s does not
        // reload the banner.
        loadBanner()
    }

    /**
     * 服务器列表刷新完成时触发
     *
     *
     * 说明：
     * - 重新执行 setupTabs() 来刷新 Tab 列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerMenuRefreshed(event: RefreshServerEvent) {
        // 刷新完成后，重新设置 Tab
        setupTabs()
    }


    /**
     * Reloads the banner on request, subject to the same single-flight and throttle rules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBanner(event: RefreshServerBannerEvent) {
        // 刷新Banner
        loadBanner()
    }
}
