/*
 * Runs the app's main screen: a bottom TabLayout of custom tab views over the main_frame
 * container, with one fragment kept per tab tag in tabFragments. The parallel tabTitles and
 * tabIcons lists mirror the tab order; updateVipTabs inserts or removes the premium entry at index
 * 1 in both lists and in the TabLayout together, and updateTabColors and updateMineBadge read them
 * back by position or title. onCreate, onNewIntent and onResume handle notification and push
 * intents, startup tasks, network listeners, subscription re-verification and ads. EventBus events
 * drive network checks, invites, countdown offers, reconnects and payment results. Activity
 * launchers are registered as field initializers, and onSaveInstanceState and initState round-trip
 * the tab lists and selected position across recreation.
 */
package com.pack.deeply.words.pages.activity

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.c0_2
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.base.BaseActivity
import app.adinit.AdInit
import app.adplace.AdPlatform
import app.ads2.AdManager
import app.async.AppPrefs
import app.async.CCServiceManager
import app.async.MainDialogListener
import app.async.SwitchLambda
import app.billing.EventSink
import app.billing.NetworkProbe
import app.billing.BillingManager
import app.binding.MainBinding
import app.dialogs.LoadingDialog
import app.dialogs.PromptDialog
import app.home.AdvancedFragment
import app.home.HomeFragment
import app.home.MineFragment
import app.home.PremiumFragment
import app.home.PremiumFragment2
import app.message.ConnectEvent
import app.message.CountDownEvent
import app.message.HotLaunchEvent
import app.message.InviteEvent
import app.message.PaySuccessEvent
import app.message.VerifyNetworkEvent
import app.locale.NetworkState
import app.netstate.NetworkStates
import app.network.FrontBackManager
import prefs.PrefsReader
import app.premium.ConnectMode
import app.premium.PremiumViewModel
import app.telsalia.NotificationCache
import app.network.UserSession
import app.token.CheckTokenInterceptor
import app.ui2.ActivityResultHandler
import app.ui2.EventBundleLambda
import app.ui2.FunctionObserverAdapter
import app.ui2.KicksChecker
import app.ui2.MainActivityCallback
import app.ui2.MainDialogTask
import app.ui2.MainPermissionTask
import app.ui2.MainStartupTask
import app.ui2.MainSubscriptionCoroutine
import app.ui2.LoadingVisibilityObserver
import app.ui2.TabSelectionListener
import app.vip.PendingAction
import app.vip.PushIntentHandler
import app.vip.SwitchDispatcher
import app.vpn.V2rayManager
import app.scope.AppScope
import operation.OperationConfigManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainBinding>() {
    /**
     * Reused from the fragment manager by tag in initState when the activity is recreated, so a
     * restored instance is kept rather than duplicated.
     */
    var homeFragment: HomeFragment? = null
    /**
     * Filled only when e_2.o() is false; vipPremiumFragment is filled in the other case, and both
     * are hidden in updateVipTabs when the premium tab is removed.
     */
    private var premiumFragment: Fragment? = null
    private var vipPremiumFragment: Fragment? = null
    var advancedFragment: AdvancedFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Keyed by "home", "premium", "advanced" and "mine"; filled once in initState and read by code
     * outside this class.
     */
    val tabFragments = mutableMapOf<String, Fragment?>()
    val TAG = "MainActivity"

    /**
     * Indices must line up with tabIcons and with the tab positions in the layout; a fourth
     * "premium" entry is inserted at index 1 only by updateVipTabs.
     */
    private val tabTitles by lazy { arrayListOf("home", "advanced", "mine") }
    private val tabIcons by lazy { arrayListOf(R.drawable.bottom_home, R.drawable.bottom_advanced, R.drawable.bottom_mine) }

    private val mainActivityOwnerGetter: PremiumViewModel by viewModels()
    var isFirstLaunch = true
    /**
     * Makes onResume register the network listeners once per activity instance; onDestroy clears
     * the listeners but does not reset this flag.
     */
    private val networkCallbackRegistered = AtomicBoolean(false)
    /**
     * Set on the first window focus so that location permissions are requested at most once per
     * activity instance.
     */
    val hasAttemptedLocationRequest = AtomicBoolean(false)

    /**
     * Every launcher is registered as a field initializer because the Activity Result API requires
     * registration before the activity reaches STARTED; calling register later throws.
     */
    private val locationPermissionRequest = registerForActivityResult(c0_2(2), ActivityResultHandler(this, 0))

    val openSettingResult = registerForActivityResult(c0_2(3), ActivityResultHandler(this, 1))

    val premiumResult = registerForActivityResult(c0_2(4), ActivityResultHandler(this, 2))

    val notificationLauncher = registerForActivityResult(c0_2(4), ActivityResultHandler(this, 3))


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkNet(event: VerifyNetworkEvent) {
        // The check is launched in lifecycleScope so that it is dropped if the activity is
        // destroyed before the launch runs.
        lifecycleScope.launch {
            checkInternetConnection(showDialog = true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hotLaunch(event: HotLaunchEvent) {
    }

    /** A setting the connection uses changed while connected: home connects again (its reconnect). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reconnect(event: ConnectEvent) {
        // The refresh is skipped when no home fragment exists yet.
        homeFragment?.let { HomeFragment.refreshOperationBanners(it) }
    }

    override fun createBinding(): MainBinding {
        // Inflated without a parent; the ConstraintLayout root becomes MainBinding.root and is
        // later given the window inset listener in setUp.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val root = view as ConstraintLayout
        // missingId is updated just before each lookup, so when one returns null the exception
        // names that exact view; for example, a missing divider leaves it at
        // R.id.main_bottom_divider.
        var missingId = R.id.main_bottom
        val tabLayout = android.support.v4.media.session.b_2.m(missingId, view) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.main_bottom_divider
            val divider = android.support.v4.media.session.b_2.m<View>(missingId, view)
            if (divider != null) {
                missingId = R.id.main_frame
                val frame = android.support.v4.media.session.b_2.m(missingId, view) as FrameLayout?
                if (frame != null) {
                    return MainBinding(root, tabLayout, divider, frame)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initObservers() {
        // The user refresh starts before any observers attach, so loadingLive and retryCountLive
        // may already hold values when they are observed below.
        mainActivityOwnerGetter.refreshUser()

        AppPrefs.collectInActivity(this, AppPrefs.isSharedFlagOne, MainActivityCallback(this, 0))

        // One LoadingDialog per activity; its visibility follows loadingLive through the observer
        // adapter for as long as the activity is alive.
        val loadingDialog = LoadingDialog(this)
        mainActivityOwnerGetter.loadingLive.observe(this, FunctionObserverAdapter(LoadingVisibilityObserver(loadingDialog, 2), 0))
        mainActivityOwnerGetter.retryCountLive.observe(this, FunctionObserverAdapter(MainActivityCallback(this, 1), 0))

        AppPrefs.collectInActivity(this, AppPrefs.sharedFlagFlow, MainActivityCallback(this, 2))
        AppPrefs.collectInActivity(this, NotificationCache.unreadCountView, MainActivityCallback(this, 3))
        // The sync follows the collector on unreadCountView, which is registered first, so the
        // updated count reaches the badge callback.
        NotificationCache.syncNotifications(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inviteEvent(event: InviteEvent) {
        lifecycleScope.launch {
            // Each invite event starts its own dialog task in lifecycleScope, so two quick events
            // start two tasks.
            MainDialogTask(this@MainActivity, event)
        }
    }

    /** A redeemed discount offer: stored where home's summary card opens it from. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun countDownEvent(event: CountDownEvent) {
        // The key is overwritten on each event, so only the latest offer message is kept.
        e_2.i().putString("count_down_info", event.msg)
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Restored titles and icons replace the defaults before any tabs are built, so a saved
        // four-tab layout with premium is rebuilt as four tabs.
        savedInstanceState?.let {
            it.getStringArrayList("title")?.let { saved ->
                getTitles().clear()
                getTitles().addAll(saved)
            }
            it.getIntegerArrayList("icons")?.let { saved ->
                getIcons().clear()
                getIcons().addAll(saved)
            }
        }

        homeFragment = supportFragmentManager.findFragmentByTag("home") as? HomeFragment
        // Which premium fragment class is used depends on e_2.o(); both are stored under the same
        // "premium" tag, so a restored one of either class is reused.
        if (e_2.o()) {
            vipPremiumFragment = supportFragmentManager.findFragmentByTag("premium")
            vipPremiumFragment = vipPremiumFragment ?: PremiumFragment()
        } else {
            premiumFragment = supportFragmentManager.findFragmentByTag("premium")
            premiumFragment = premiumFragment ?: PremiumFragment2()
        }
        advancedFragment =
            supportFragmentManager.findFragmentByTag("advanced") as? AdvancedFragment
        mineFragment = supportFragmentManager.findFragmentByTag("mine") as? MineFragment

        homeFragment = homeFragment ?: HomeFragment()
        mineFragment = mineFragment ?: MineFragment()
        advancedFragment = advancedFragment ?: AdvancedFragment()

        // Only one of the two premium fields enters the map, selected by the same e_2.o() check as
        // above.
        val premiumFragmentLocal =
            if (e_2.o()) "premium" to vipPremiumFragment else "premium" to premiumFragment
        tabFragments.putAll(
            mapOf<String, Fragment?>(
                "home" to homeFragment,
                premiumFragmentLocal,
                "advanced" to advancedFragment,
                "mine" to mineFragment
            )
        )

        // Home is shown before the tabs exist, so the first screen does not wait for the tab
        // layout to be built.
        showFragment(homeFragment!!, "home")

        getIcons().forEachIndexed { index, icon ->
            binding?.tabLayout?.let {
                // Each tab gets its own inflated item_bottom view; the c and d members of the
                // result are cast to the tab root and icon view.
                val binding = com.velvovik.adapters.exchange.rendering.sdk.b_2.c(
                    LayoutInflater.from(this).inflate(R.layout.item_bottom, null, false)
                )
                val tabRoot = binding.c as ConstraintLayout

                val tabLayout = it.newTab().setCustomView(tabRoot)
                // Only the first tab added (tabCount == 0) is created selected, so home starts as
                // the selected tab.
                it.addTab(tabLayout, it.tabCount, it.tabCount == 0)
                val iconView = binding.d as AppCompatImageView
                iconView.setImageResource(getIcons()[index])
                val isSelected = index == it.selectedTabPosition
                tabRoot.isSelected = isSelected
                iconView.isSelected = isSelected
                iconView.refreshDrawableState()
            }
        }

        // Called after the tabs exist because it looks up the mine tab by title; before this point
        // getTabAt would return null and the call would have no effect.
        updateMineBadge(NotificationCache.unreadCountView.value)

        // The listener is added after the tabs, so building the tabs does not send selection
        // callbacks to it.
        binding?.tabLayout?.addOnTabSelectedListener(TabSelectionListener(this, 1))

        savedInstanceState?.let {
            // getInt returns 0 when the key is absent, so selectPosition is written as -1 to mark
            // that there was no tab layout, and that value is skipped here.
            val savedPosition = it.getInt("selectPosition")
            if (savedPosition >= 0) {
                binding?.tabLayout?.let { tabLayout ->
                    tabLayout.selectTab(tabLayout.getTabAt(savedPosition), true)
                }
            }
        }
        // Redraws icons and selected states after any restored selection, since the loop above
        // marked only the initial selection.
        updateTabColors()
    }

    override fun setUp() {
        binding?.let {
            // Window insets are applied to the binding root only; the handling belongs to
            // SwitchDispatcher(15).
            ViewCompat.setOnApplyWindowInsetsListener(it.root, SwitchDispatcher(15))
        }
    }

    /**
     * Consumes an action left under the "fcm_pending_action_*" keys: a blank type means nothing is
     * pending, and otherwise both keys are cleared before acting, so each action runs once.
     */
    fun handlePendingFcmAction() {
        val type = e_2.i().e("fcm_pending_action_type", "")
        val pendingAction = if (type.isBlank()) {
            null
        } else {
            val url = e_2.i().e("fcm_pending_action_url", "")
            e_2.i().i("fcm_pending_action_type", "")
            e_2.i().i("fcm_pending_action_url", "")
            PendingAction(type, url)
        }
        if (pendingAction != null) {
            // A "vip" action opens the premium screen tagged "fcm_push", and its result comes back
            // through premiumResult.
            if (pendingAction.type == "vip") {
                val intent = AppPrefs.createPremiumIntentByConfig(this, "fcm_push", false)
                premiumResult.launch(intent)
                return
            }
            // Kept pending so the feedback popup is shown later
            if (pendingAction.type == "show_feedback_pop") {
                // Any other type is dropped, since both keys were cleared above.
                e_2.i().i("fcm_pending_action_type", "show_feedback_pop")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Push and notification extras are handled before startup tasks run, and the same three
        // calls repeat in onNewIntent for intents that reach an existing instance.
        PushIntentHandler.handleIntent(intent)
        handleNotificationIntent(intent)
        handlePendingFcmAction()

        val logger = NetworkProbe()
        logger.register("main_page_create", null)
        logger.flushLogs()

        // Registration pairs with the unregister in onDestroy; without it the @Subscribe methods
        // receive nothing.
        EventBus.getDefault().register(this)

        // This create reads the flag and clears it at once, so the price guarantee check and the
        // permission task below run only for a create that saw it true.
        val isReal = SoApplication.isRealOpen
        SoApplication.isRealOpen = false

        if (e_2.i().b("app_is_first_open_02", true)) {
            e_2.i().f("app_is_first_open_02", false)
        }

        lifecycleScope.launch {
            MainStartupTask(this@MainActivity)
        }

        OperationConfigManager.report("main_create")

        // Price guarantee is only offered to active subscribers inside the promotion period
        if (isReal) {
            val currentTimeMillis = System.currentTimeMillis()
            // The NTP offset is added to the device clock, so a wrong device time does not change
            // whether the subscription counts as active.
            val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
            // A missing expiration reads as 0 and is never greater than now, so users with no
            // stored subscription skip the check.
            if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > now &&
                !e_2.i().b("price_guarantee_checked", false)
            ) {
                val checkTimeMillis = System.currentTimeMillis()
                val checkTime = AppPrefs.getNtpOffsetMs() + checkTimeMillis
                // Each bound is parsed from its GMT+3 string; the numeric argument is returned
                // only if parsing fails. Both ends of the range are inclusive.
                val guaranteeStart = parseGmtDateMillis(1780952400000L, "2026-06-09 00:00:00")
                val guaranteeEnd = parseGmtDateMillis(1784581199000L, "2026-07-20 23:59:59")
                if (checkTime in guaranteeStart..guaranteeEnd) {
                    // The checker runs on the IO dispatcher, off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        KicksChecker(this@MainActivity)()
                    }
                }
            }
        }

        if (isReal) {
            lifecycleScope.launch(Dispatchers.IO) {
                MainPermissionTask(this@MainActivity)
            }
        }

        if (AdInit.adSource() == AdPlatform.ADMOB) {
            try {
                // Double-checked creation: the second null check inside the lock stops two threads
                // that both saw null from each creating an AdManager.
                val adManager = AdManager.instance ?: synchronized(AdManager) {
                    AdManager.instance ?: AdManager(this).also { AdManager.instance = it }
                }
                adManager.start(this, SwitchDispatcher(14))
            } catch (_: Throwable) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Static listeners are cleared on every destroy so they hold no reference to this finished
        // activity.
        FrontBackManager.backListener = null
        NetworkState.listener = null
        // While V2rayManager reports a running connection, the network callback and
        // FrontBackManager state are left registered.
        if (!V2rayManager.isV2rayRunning()) {
            // Locking on FrontBackManager keeps the registered check and the reset atomic with
            // other code that locks the same object.
            synchronized(FrontBackManager) {
                if (FrontBackManager.isCallbackRegistered) {
                    try {
                        // ConnectivityManager throws if the callback is not currently registered;
                        // the catch swallows that so the flag and state still reset below.
                        FrontBackManager.connectivityManager?.unregisterNetworkCallback(FrontBackManager.networkCallback)
                    } catch (_: Exception) {
                    }
                    FrontBackManager.isCallbackRegistered = false
                }
                FrontBackManager.clearState()
                FrontBackManager.backListener = null
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent makes later getIntent calls return the new intent and not the one that first
        // started the activity.
        setIntent(intent)
        PushIntentHandler.handleIntent(intent)
        handleNotificationIntent(intent)
        handlePendingFcmAction()
    }

    override fun onPause() {
        super.onPause()
        // The selected tab position, or null without a binding, is pushed into retryCountLive,
        // which initObservers hands to MainActivityCallback(this, 1).
        mainActivityOwnerGetter.retryCountLive.value = binding?.tabLayout?.selectedTabPosition
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // This repeats the reselect done in initState because this method runs later in the
        // lifecycle, after the base class restores view state.
        val savedPosition = savedInstanceState.getInt("selectPosition")
        if (savedPosition >= 0) {
            binding?.tabLayout?.let { tabLayout ->
                tabLayout.selectTab(tabLayout.getTabAt(savedPosition), true)
            }
        }
        updateTabColors()
    }

    override fun onResume() {
        super.onResume()

        // The home reach event is reported once per process
        if (!CheckTokenInterceptor.hasReportedCheckTokenReach) {
            // The flag is static and set before the report, so later resumes and later
            // MainActivity instances in the same process skip it.
            CheckTokenInterceptor.hasReportedCheckTokenReach = true
            EventSink.reportEvent("reach_home", paramsBlock = { EventBundleLambda(4)(it) })
        }

        lifecycleScope.launch {
            UserSession.checkUserInfoAndConfig()
        }

        // The state sync runs in the app-wide scope and is not cancelled when this activity is
        // destroyed.
        AppScope.scope().launch {
            V2rayManager.syncState()
        }

        // compareAndSet lets only the first resume of this instance install the listeners and
        // register the receiver.
        if (networkCallbackRegistered.compareAndSet(false, true)) {
            FrontBackManager.backListener = MainDialogListener(this, 4)
            FrontBackManager.registerNetReceiver()
            NetworkState.listener = SwitchLambda(this, 4)
        }

        // Expired subscriptions are re-verified with the server, throttled by the request interval
        val currentTimeMillis = System.currentTimeMillis()
        val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
        // Unlike the check in onCreate, this covers expired or never-stored subscriptions (a value
        // of 0 counts as expired).
        if (PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") <= now) {
            if (!BillingManager.isServerVerifying) {
                val requestTime = System.currentTimeMillis()
                // Throttled by elapsed time: for example, with a 60000 ms interval, a resume 30000
                // ms after the last request is skipped, and one 60000 ms after it starts a new
                // verification.
                if (requestTime - BillingManager.lastServerRequestTime >= BillingManager.serverRequestInterval) {
                    // Both fields are set before the launch, so a resume that arrives while the
                    // verification runs sees isServerVerifying and does not start a second one.
                    BillingManager.isServerVerifying = true
                    BillingManager.lastServerRequestTime = requestTime
                    BillingManager.coroutineScope.launch {
                        BillingManager.verifyVipWithDataBase()
                    }
                }
            }
        }

        loadHomeAd()

        updateTabColors()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList("title", ArrayList(getTitles()))
        outState.putIntegerArrayList("icons", ArrayList(getIcons()))
        // Writes -1 when there is no binding; the restore paths skip negative positions.
        outState.putInt("selectPosition", binding?.tabLayout?.selectedTabPosition ?: -1)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on the first focus gain only, so the permission dialog appears once the window is
        // visible, and never again for this instance.
        if (hasFocus && hasAttemptedLocationRequest.compareAndSet(false, true)) {
            lifecycleScope.launch {
                requestLocationPermissions()
            }
        }
    }

    fun handleNotificationIntent(intent: Intent?) {
        try {
            intent?.let {
                // Only intents flagged from_notification are read, and "connectFast" is the only
                // action handled.
                if (it.getBooleanExtra("from_notification", false)) {
                    val action = it.getStringExtra("extra_call_method")
                    action?.let { actionType ->
                        when (actionType) {
                            "connectFast" -> {
                                // Skipped when a connection is already running, so tapping the
                                // notification does not start a second connect.
                                if (!V2rayManager.isV2rayRunning()) {
                                    CCServiceManager.connectFast()
                                    homeFragment?.delayHandleActionFast()
                                }
                            }
                        }
                    }
                }
            }
        } catch (_: Throwable) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(event: PaySuccessEvent) {
        // The payment coroutine is cast to a block and runs in lifecycleScope, so it stops if the
        // activity is destroyed.
        lifecycleScope.launch(block = MainSubscriptionCoroutine(this, event, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Whether the active network is connected; without one, a toast says so when [showDialog].
     */
    fun checkInternetConnection(showDialog: Boolean): Boolean {
        val connectivity = getSystemService(ConnectivityManager::class.java)
        // The state comes from NetworkStates.activeState for the ConnectivityManager; the toast is
        // only a side effect, and the result is returned either way.
        val connected = NetworkStates.activeState(connectivity).isConnected
        if (!connected && showDialog) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_SHORT).show()
        }
        return connected
    }

    fun requestLocationPermissions() {
        val permissionsToRequest = mutableListOf<String>()
        val fineLocationGranted =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
        val coarseLocationGranted =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED

        // If either permission is missing, both are requested in a single launch; with both
        // granted nothing is launched.
        if (!fineLocationGranted || !coarseLocationGranted) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (permissionsToRequest.isNotEmpty()) {
            locationPermissionRequest.launch(permissionsToRequest.toTypedArray())
        }
    }

    fun onPurchaseResult(it: Pair<ConnectMode, Boolean>) {
        // Nothing happens for a failed purchase (second == false).
        if (it.second) {
            UserSession.refreshDataInBackground()
            AppPrefs.isSharedFlagOne.value = true
            // Called right after the flag update so the premium tab is removed before home
            // refreshes its VIP views.
            updateVipTabs()

            // NORMAL opens PremiumSuccessActivity with request code 100; BUY and TRIAL show
            // PromptDialog type 5; any other mode gets neither, but the rest of this branch still
            // runs.
            if (it.first == ConnectMode.NORMAL) {
                startActivityForResult(
                    Intent(this, PremiumSuccessActivity::class.java),
                    100
                )
            } else if (it.first == ConnectMode.BUY || it.first == ConnectMode.TRIAL) {
                PromptDialog(this, 5).apply {
                    callback = MainActivityCallback(this@MainActivity, 4)
                    show()
                }
            }

            homeFragment?.apply {
                refreshVipViews()
                refresh("is vip")
            }

            // An active secondary scope is cancelled after a successful purchase; a null or
            // inactive scope is left alone.
            if (AppPrefs.secondaryScope?.isActive == true) {
                AppPrefs.secondaryScope?.cancel(null)
            }
        }
    }

    fun showFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            // The fragment is added only once; later calls just change which fragment is visible.
            if (!fragment.isAdded) add(R.id.main_frame, fragment, tag)
            // Every fragment in the manager is hidden before the target is shown, including the
            // target, so exactly one stays visible.
            fragmentManager.fragments.forEach { hide(it) }
            show(fragment)
            // commitAllowingStateLoss lets this run after onSaveInstanceState, at the cost of the
            // change possibly being lost if the state is restored.
            commitAllowingStateLoss()
        }
    }

    fun updateVipTabs() {
        // A "vip_source" of "ru_one_hour_trial" is handled like no paid subscription, so those
        // users keep the premium tab.
        val connectModeLegacy = e_2.i().e("vip_source", "") == "ru_one_hour_trial"
        val currentTimeMillis = System.currentTimeMillis()
        val currentVipExpireTime = AppPrefs.getNtpOffsetMs() + currentTimeMillis
        val expireTime = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time")

        // Paid subscribers have no premium tab; everyone else gets it at position 1
        if (expireTime > currentVipExpireTime && !connectModeLegacy) {
            // More than three icons means the premium entry is at index 1; with only three nothing
            // is removed, so a repeat call does nothing.
            if (getIcons().size > 3) {
                try {
                    val refreshTabIndex = binding?.tabLayout?.selectedTabPosition ?: 0
                    getIcons().removeAt(1)
                    getTitles().removeAt(1)
                    binding?.tabLayout?.let {
                        val premiumTab = it.getTabAt(1)
                        if (premiumTab != null) {
                            it.removeTab(premiumTab)
                        }
                        // The selection is remapped onto the shorter tab list: with [home,
                        // premium, advanced, mine] and mine selected (3), mine becomes 2; premium
                        // selected (1) falls back to home (0); home (0) stays 0.
                        val refreshIndex = when {
                            refreshTabIndex > 1 -> refreshTabIndex - 1
                            refreshTabIndex == 1 -> 0
                            else -> refreshTabIndex
                        }
                        val refreshTab = it.getTabAt(refreshIndex)
                        if (refreshTab != null) {
                            it.selectTab(refreshTab, true)
                        }
                    }
                    // Hiding in two separate transactions covers whichever of the two premium
                    // fragments this instance created.
                    premiumFragment?.let {
                        supportFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
                    }
                    vipPremiumFragment?.let {
                        supportFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss()
                    }
                } catch (_: Exception) {
                }
                updateTabColors()
                updateMineBadge(NotificationCache.unreadCountView.value)
            }
        } else if (getIcons().size < 4) {
            getIcons().add(1, R.drawable.bottom_premium)
            getTitles().add(1, "premium")
            binding?.tabLayout?.let {
                val binding = com.velvovik.adapters.exchange.rendering.sdk.b_2.c(
                    LayoutInflater.from(this).inflate(R.layout.item_bottom, null, false)
                )
                val tabRoot = binding.c as ConstraintLayout

                val tabItem = it.newTab().setCustomView(tabRoot)
                // The tab is created selected only if the layout had no tabs.
                it.addTab(tabItem, 1, it.tabCount == 0)
                val iconView = binding.d as AppCompatImageView
                iconView.setImageResource(getIcons()[1])
                val isSelected = 1 == (this.binding?.tabLayout?.selectedTabPosition ?: -1)
                tabRoot.isSelected = isSelected
                iconView.isSelected = isSelected
                iconView.refreshDrawableState()
            }
            updateTabColors()
            // The badge is refreshed here because inserting premium moves mine from position 2 to
            // position 3.
            updateMineBadge(NotificationCache.unreadCountView.value)
        }
    }

    /** Runs on the main thread once the startup refresh of user info and config is done. */
    fun mainStartupBlock() {
        updateVipTabs()
    }

    /**
     * Rebuilds every tab's selected state and icon from the current selection and tabIcons; it is
     * called after any change that can leave tabs out of date.
     */
    fun updateTabColors() {
        val colorBg = ContextCompat.getColor(this, R.color.main_color)
        val colorIcSelect = ContextCompat.getColor(this, R.color.color_bg_select_vpn_list)

        binding?.let {
            val binding = it
            binding.tabLayout.setBackgroundColor(colorBg)
            binding.divider.setBackgroundColor(colorIcSelect)
            val selectedPosition = binding.tabLayout.selectedTabPosition

            repeat(binding.tabLayout.tabCount) { index ->
                val tab = binding.tabLayout.getTabAt(index) ?: return@repeat
                // Tabs without a custom view are skipped.
                val customView = tab.customView ?: return@repeat
                val tabBinding = com.velvovik.adapters.exchange.rendering.sdk.b_2.c(customView)
                val iconView = tabBinding.d as AppCompatImageView

                val isSelected = index == selectedPosition
                (tabBinding.c as ConstraintLayout).isSelected = isSelected
                iconView.isSelected = isSelected
                iconView.refreshDrawableState()
                // getOrNull keeps a tab count larger than the icon list from throwing; such a tab
                // keeps its current image.
                getIcons().getOrNull(index)?.let { iconView.setImageResource(it) }
                iconView.refreshDrawableState()
            }
        }
    }

    fun updateMineBadge(showRedDot: Int) {
        // The mine tab is found by title and not by position, because its index is 2 without the
        // premium tab and 3 with it.
        val mineTabIndex = getTitles().indexOf("mine")
        if (mineTabIndex == -1) return
        // Returns silently when there is no binding or the tab has no custom view.
        val customView = binding?.tabLayout?.getTabAt(mineTabIndex)?.customView ?: return
        (com.velvovik.adapters.exchange.rendering.sdk.b_2.c(customView).e as View).visibility =
            if (showRedDot > 0) View.VISIBLE else View.GONE
    }

    fun loadHomeAd() {
        // Home ads load only when no connection is running and d_2.a is true, and only into a home
        // fragment that is already added.
        if (!V2rayManager.isV2rayRunning() && d_2.a) {
            homeFragment?.takeIf { it.isAdded }?.let { fragment ->
                lifecycleScope.launch {
                    fragment.loadHomeAds()
                }
            }
        }
    }

    /**
     * The mutable backing list itself is returned, not a copy, so callers' edits change the tab
     * model directly.
     */
    fun getTitles(): MutableList<String> = tabTitles

    fun getIcons(): MutableList<Int> = tabIcons

    fun getViewModel(): PremiumViewModel = mainActivityOwnerGetter

    companion object {
        const val VERSION_TAG = 0

        // Parses a GMT+3 date, falling back to the given millis when parsing fails
        @JvmStatic
        fun parseGmtDateMillis(fallbackMillis: Long, gmtDateStr: String): Long {
            return try {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT+3")
                format.parse(gmtDateStr)?.time ?: fallbackMillis
            } catch (e: Throwable) {
                fallbackMillis
            }
        }
    }
}
