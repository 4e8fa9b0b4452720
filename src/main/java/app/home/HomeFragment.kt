package app.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.AdDisplayManager
import analytics.Analytics
import app.adplace.AdScene
import app.async.AppPrefs
import app.async.ServerState
import app.billing.NetworkProbe
import app.binding.HomeScreenBinding
import app.connection.stage.AccelState
import app.connection.stage.ConnectionStage
import app.db2.MultiPurposeFunction
import app.dialogs.MultiModeDialog
import app.dialogs.PromptDialog
import app.dialogs.ServerUnavailableDialog
import app.premium.PremiumViewModel
import app.premium.VpnStateEvent
import app.premium2.BannerAdapter
import app.probe.ConnectionState
import app.probe.MainViewModel
import app.probe.NodeSelector
import app.probe.ServiceStatus
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.telsalia.CountdownTimer
import app.ui.ViewBindingFragment
import app.ui2.PageChangeDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PremiumActivity
import com.pack.deeply.words.R.color as ColorRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import operation.ActiveNoticeFilter
import operation.OperationConfig
import operation.OperationConfigManager
import operation.OperationConfigParser
import operation.OperationSnackbarStore

/**
 * The home tab MainActivity hosts: the connect button and its states, the connect and stop
 * flows with their watchdogs, the operation banners and the home banner ad.
 */
class HomeFragment : ViewBindingFragment<HomeScreenBinding>() {
    val vpnViewModel: PremiumViewModel by activityViewModels()
    val homeBinding: HomeScreenBinding?
        get() = binding

    var countdownTimer: CountdownTimer? = null
    var vipDialogJob: Job? = null
    var trialDialog: Dialog? = null
    /** Draws the connect animation's stages. */
    var stageHolder: ConnectionStage? = null
    val lazyBinding: Lazy<Any?> = lazy { HomeActionCallback(this, 2).invoke() as ServerUnavailableDialog }

    // Connect and stop flow.
    /** Bumped by every connect or stop attempt; an attempt holding an older token is stale. */
    var adToken = 0L
    /** Bumped by every scheduled connect watchdog; a watchdog holding an older value does nothing. */
    var connectSeq = 0L
    /** Set while a stop is sent through the connect gate. */
    var adGatePending = false
    var connectJob: Job? = null
    var watchdogJob: Job? = null
    var stateJob: Job? = null
    var pendingJob: Job? = null
    var stopRequestedByUi = false
    var forcedStoppingByWatchdog = false
    var pendingAutoReconnect = false
    /** The last service state handled, its message and when, so repeats within retryBaseMs are dropped. */
    var lastVpnState: ConnectionState? = null
    var pendingReason: String?
        get() = lastReason
        set(value) {
            lastReason = value
        }
    var lastStateChangedAt = 0L
    val retryBaseMs = 1000L

    // Banners.
    var isHiddenFlag = false
    var currentSection = HomeSection.NONE
    /** Set while the banner ad loads, so a second load does not start. */
    var isResumeBlocked = false
    var operationConfig: OperationConfig? = null
    val allowedBannerKeys = mutableSetOf<String>()
    val failedBannerKeys = mutableSetOf<String>()
    val bannerAdapter = BannerAdapter()
    val bannerRotateRunnable = BannerRotateRunnable(this)
    var bannerTickerRunning = false
    var pagerScrolling = false
    var lastBannerShownAt = 0L
    private var bannerJob: Job? = null
    private var bannerAdJob: Job? = null

    val vpnPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        @Suppress("UNCHECKED_CAST") (PermissionResultHandler(this, 0) as ActivityResultCallback<ActivityResult>),
    )
    val notificationLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        @Suppress("UNCHECKED_CAST") (PermissionResultHandler(this, 1) as ActivityResultCallback<Boolean>),
    )

    /** Sign-in opened from the premium page (PremiumFragment2); a signed-in return draws the VIP row again. */
    val resultUserClickRegister: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { if (it.resultCode == Activity.RESULT_OK) refreshVipViews() }

    /** The discount payload the push left, empty when there is none. */
    val countDownInfo: String
        get() = com.bumptech.glide.e_2.i().getString("count_down_info", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeScreenBinding =
        HomeScreenBinding.bind(layoutInflater.inflate(LayoutRes.fragment_home, null, false))

    override fun loadData() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { OperationConfigManager.config.collect { ClickHandler<OperationConfig>(this@HomeFragment, 1)(it) } }
                launch { vpnViewModel.vpnStateFlow.collect { ClickHandler<UiFlowState>(this@HomeFragment, 2)(it) } }
                launch {
                    ServiceStatus.stateChanges.collect {
                        ClickHandler<VpnStateEvent>(this@HomeFragment, 4)(VpnStateEvent(it.status, it.message))
                    }
                }
                launch { AppPrefs.groupedStateFlow.collect { ClickHandler<Pair<*, *>>(this@HomeFragment, 7)(it) } }
                launch { AppPrefs.textFlow.collect { ClickHandler<String>(this@HomeFragment, 8)(it) } }
            }
        }
        owner.lifecycleScope.launch { periodicCheck(this@HomeFragment) }
        owner.lifecycleScope.launch { with(BannerRefreshLoop(this@HomeFragment)) { run() } }
        owner.lifecycleScope.launch { with(DelayedInitCoroutine(this@HomeFragment)) { invoke() } }
        val payload = countDownInfo
        if (payload.isNotEmpty()) {
            owner.lifecycleScope.launch { PushPayloadParser(payload, this@HomeFragment).run() }
        }
    }

    override fun initViews() {
        val b = binding ?: return
        stageHolder = ConnectionStage(viewLifecycleOwner, b)
        b.photoPager.adapter = bannerAdapter
        b.photoPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 1))
        b.actionRow.setOnClickListener(HomeClickListener(this, 6))
        b.extraLayout.setOnClickListener(HomeClickListener(this, 0))
        b.summaryCard.setOnClickListener(HomeClickListener(this, 1))
        b.badgeLayout.setOnClickListener(HomeClickListener(this, 7))
        b.ratingLayout.setOnClickListener(HomeClickListener(this, 2))
        b.likeText.setOnClickListener(HomeClickListener(this, 4))
        b.priceLayout.setOnClickListener(HomeClickListener(this, 5))
        b.durationText.setOnClickListener(HomeClickListener(this, 8))
        drawState(currentUiState())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHiddenFlag = hidden
        if (!hidden) updateSection("shown")
    }

    fun isUiReady() = isAdded && binding != null

    /** Shows the discount countdown text; finished clears the stored countdown. */
    fun startCountdown(text: String, finished: Boolean) {
        lifecycleScope.launch { with(DiscountTickCoroutine(this@HomeFragment, finished, text)) { invoke() } }
    }

    fun refresh(reason: String = "refresh") = updateSection(reason)

    /** The VIP row: premium user while the stored expiry is ahead of the NTP-corrected clock. */
    fun buildVipStatus(): HomeVipState? {
        val ctx = context ?: return null
        val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
        val vip = com.bumptech.glide.e_2.i().getLong("vip_expiration_time", 0L) > now
        val color = ctx.getColor(if (vip) ColorRes.color_0DC003_00A74D else ColorRes.white)
        val text = getString(if (vip) StringResourceIds.premium_user else StringResourceIds.go_premium)
        return HomeVipState(text, color, color, DrawableRes.arrow_right, PremiumActivity::class.java)
    }

    fun updateVipBadge() {
        val b = binding ?: return
        val status = buildVipStatus() ?: return
        b.badgeText.text = status.text
        b.badgeText.setTextColor(status.textColor)
        b.arrowImage.setImageResource(status.arrowRes)
    }

    fun refreshVipViews() = updateVipBadge()

    /** Opens the connected screen, only while the home screen is in front. */
    fun maybeOpenStartedActivity() {
        if (isResumed) startActivity(Intent(requireActivity(), ConnectStartedActivity::class.java))
    }

    /** The discount screen the push payload asked for, after a connect (as a tap on the summary card opens it). */
    fun showDiscountDialog() {
        val payload = countDownInfo
        if (payload.isNotEmpty()) {
            startActivity(Intent(requireActivity(), DiscountRedemptionActivity::class.java).putExtra("console_data", payload))
        }
    }

    /** The help-us-grow prompt; its show time is stored, so getShowHelpTime() 0 means it never showed. */
    fun showHelpDialog() {
        com.bumptech.glide.e_2.i().putLong("show_help", System.currentTimeMillis())
        PromptDialog(requireActivity(), 2).show()
    }

    /** A stop ended the 4K video flow: the flow is left and the VIP row drawn again. */
    fun onVideoFlowStopped() {
        vpnViewModel.isVideoFlow = false
        refreshVipViews()
    }

    /** The survey entry shows while feedback_key is set; a tap opens the survey (HomeClickListener 3). */
    fun updateFeedbackEntry() {
        val entry = binding?.rootLayout?.findViewById<View>(ViewIds.feedback_entry_iv) ?: return
        entry.visibility = if (com.bumptech.glide.e_2.i().getBoolean("feedback_key", false)) View.VISIBLE else View.GONE
        entry.setOnClickListener(HomeClickListener(this, 3))
    }

    /** The service failed outside a connect or stop: the error state and the failure toast. */
    fun handleServiceError() {
        showErrorState()
        showConnectFailedToast()
    }

    // Banners.

    /** Picks the banner slot again: the operation banners whose image loaded, else the banner ad. */
    fun updateSection(reason: String) {
        val b = binding ?: return
        // A scroll in progress keeps the pages as they are; the idle callback calls back here.
        if (pagerScrolling) return
        val ready = ActiveNoticeFilter().getActiveItems().filter {
            BannerAdapter.imageOf(it, resources.configuration) in allowedBannerKeys
        }
        val section = when {
            ready.isNotEmpty() -> HomeSection.OPERATION
            AdDisplayManager.canShow(AdScene.BANNER_HOME) -> HomeSection.BANNER
            else -> HomeSection.NONE
        }
        if (bannerAdapter.items != ready) bannerAdapter.items = ready
        b.photoPager.visibility = if (section == HomeSection.OPERATION) View.VISIBLE else View.GONE
        val entered = section != currentSection
        currentSection = section
        if (section == HomeSection.OPERATION) startBannerRotation()
        if (entered && section == HomeSection.BANNER) loadBannerAd(force = true)
    }

    fun refreshOperationBanners() {
        preloadBannerImages()
        updateSection("operation_banners")
    }

    /** Loads each active banner's image once; a load marks its key allowed or failed. */
    fun preloadBannerImages() {
        val ctx = context ?: return
        for (banner in ActiveNoticeFilter().getActiveItems()) {
            val key = BannerAdapter.imageOf(banner, resources.configuration) ?: continue
            if (key in allowedBannerKeys || key in failedBannerKeys) continue
            Glide.with(ctx).load(key).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    failedBannerKeys.add(key)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    ImageLoadListener(this@HomeFragment, key).onResourceReady(resource, model, dataSource)
                    return false
                }
            }).preload()
        }
    }

    /** Refreshes the banners a second after the operation config changed. */
    fun scheduleBannerRefresh() {
        bannerJob?.cancel()
        bannerJob = lifecycleScope.launch { bannerShowDelayJob() }
    }

    /** The notice bar: the top eligible notice's text; the arrow and the click only when it is clickable. */
    fun updateOperationNotice() {
        val b = binding ?: return
        val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
        val notice = OperationConfigManager.config.value.notices
            .filter { OperationConfigParser.isEligible(it.common, now) }
            .maxByOrNull { it.common.priority }
        val text = notice?.let { OperationConfigParser.pickLocalized(it.text) }
        if (notice == null || text == null) {
            b.bottomBar.visibility = View.GONE
            return
        }
        b.ctaText.text = text
        b.closeImage.visibility = if (notice.clickEnabled) View.VISIBLE else View.GONE
        b.bottomBar.setOnClickListener(
            if (notice.clickEnabled) View.OnClickListener {
                OperationConfigParser.launchPaywall(it.context, notice.common.clickTarget, "notice")
            } else null
        )
        b.bottomBar.visibility = View.VISIBLE
    }

    /**
     * The snackbar card: the top eligible snackbar still under its per-user impression cap (0 means
     * no cap), counted once per showing and closed after its autoCloseSeconds.
     */
    fun showOperationSnackbar() {
        val b = binding ?: return
        // A card on screen stays until it closes, so one showing counts one impression.
        if (b.commentLayout.visibility == View.VISIBLE) return
        val now = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
        val snackbar = OperationConfigManager.config.value.snackbars
            .filter { OperationConfigParser.isEligible(it.common, now) }
            .filter { it.maxImpressionsPerUser <= 0 || OperationSnackbarStore.getImpressions(it.common.id) < it.maxImpressionsPerUser }
            .maxByOrNull { it.common.priority } ?: return
        val card = b.commentLayout
        b.commentCountText.text = OperationConfigParser.pickLocalized(snackbar.title).orEmpty()
        b.commentText.text = OperationConfigParser.pickLocalized(snackbar.content).orEmpty()
        b.ctaSubText.text = OperationConfigParser.pickLocalized(snackbar.buttonText).orEmpty()
        card.setOnClickListener {
            card.visibility = View.GONE
            OperationConfigParser.launchPaywall(it.context, snackbar.common.clickTarget, "snackbar")
        }
        card.visibility = View.VISIBLE
        OperationSnackbarStore.incrementImpressions(snackbar.common.id)
        if (snackbar.autoCloseSeconds > 0) {
            card.postDelayed({ card.visibility = View.GONE }, snackbar.autoCloseSeconds * 1000L)
        }
    }

    /**
     * The one-hour VIP trial prompt, once after the trial was granted: its close button runs
     * HomeActionCallback 0, its continue button HomeActionCallback 1 (connect).
     */
    fun maybeShowRuTrialDialog() {
        val prefs = com.bumptech.glide.e_2.i()
        if (!prefs.getBoolean("ru_trial_vip_dialog_pending", false)) return
        prefs.putBoolean("ru_trial_vip_dialog_pending", false)
        trialDialog = MultiModeDialog(requireActivity(), HomeActionCallback(this, 0), HomeActionCallback(this, 1)).also { it.show() }
    }

    /** Takes the snackbar card off the screen (its click handler in ClickDispatcher kind 12). */
    fun hideOperationSnackbar() {
        binding?.commentLayout?.visibility = View.GONE
    }

    fun hideOperationBanners() {
        bannerJob?.cancel()
        binding?.rootLayout?.removeCallbacks(bannerRotateRunnable)
        bannerTickerRunning = false
        binding?.photoPager?.visibility = View.GONE
        currentSection = HomeSection.NONE
    }

    fun startBannerRotation() {
        val root = binding?.rootLayout ?: return
        if (bannerTickerRunning || bannerAdapter.itemCount <= 1 || !canShowBanner()) return
        root.postDelayed(bannerRotateRunnable, 3000L)
        bannerTickerRunning = true
    }

    fun canShowBanner() = !isHiddenFlag && isResumed

    fun reportBannerShown(id: String) {
        logEvent("banner_show", "banner_id" to id)
    }

    fun loadBannerAd(force: Boolean) {
        if (!force && bannerAdJob?.isActive == true) return
        bannerAdJob = lifecycleScope.launch { bannerRefreshJob() }
    }

    suspend fun loadHomeAds() = bannerRefreshJob()

    // Connection states.

    fun currentUiState() = uiFlowState

    fun setConnectionState(state: UiFlowState) {
        uiFlowState = state
    }

    private fun drawState(state: UiFlowState) {
        val b = binding ?: return
        val (text, stage) = when (state) {
            UiFlowState.Starting -> StringResourceIds.connecting to AccelState.PEEKING
            UiFlowState.Stopping -> StringResourceIds.disconnecting to AccelState.DISCONNECTING
            UiFlowState.Started -> StringResourceIds.connected to AccelState.OPTIMIZED
            UiFlowState.Failed -> StringResourceIds.connection_failed to AccelState.IDLE
            else -> StringResourceIds.disconnected to AccelState.IDLE
        }
        b.subtitleText.setText(text)
        b.subtitleText.setTextColor(requireContext().getColor(ColorRes.white))
        b.durationText.text = ServerState.currentServer.run { name.ifEmpty { country } }
        stageHolder?.updateState(stage)
    }

    fun showConnectingState() {
        setConnectionState(UiFlowState.Starting)
        drawState(UiFlowState.Starting)
    }

    fun showDisconnectingState() {
        setConnectionState(UiFlowState.Stopping)
        drawState(UiFlowState.Stopping)
    }

    fun showDisconnectedState() {
        setConnectionState(UiFlowState.Stopped)
        drawState(UiFlowState.Stopped)
        binding?.actionRow?.isEnabled = true
    }

    /** The connecting row shows while starting or stopping, the connected row while started. */
    fun updateButtonVisibility(state: UiFlowState) {
        val b = binding ?: return
        val busy = state == UiFlowState.Starting || state == UiFlowState.Stopping
        b.contentLayout.visibility = if (busy) View.VISIBLE else View.GONE
        b.headerLayout.visibility = if (state == UiFlowState.Started) View.VISIBLE else View.GONE
    }

    /** A fast connect asked from the notification: DelayedRetryCoroutine starts it after 1 s. */
    fun delayHandleActionFast() {
        lifecycleScope.launch { with(DelayedRetryCoroutine(this@HomeFragment)) { invoke() } }
    }

    fun showErrorState() {
        setConnectionState(UiFlowState.Failed)
        drawState(UiFlowState.Failed)
        binding?.actionRow?.isEnabled = true
    }

    /** Draws the connected state, after the stage animation when withDelay is set. */
    fun showConnectedState(withDelay: Boolean) {
        stateJob?.cancel()
        stateJob = lifecycleScope.launch { ConnectedStateSuspend(this@HomeFragment, withDelay)() }
    }

    /** Ends every connect and stop in flight and takes the UI to Stopped. */
    fun forceStoppedState() {
        watchdogJob?.cancel()
        cancelConnectJob()
        adGatePending = false
        forcedStoppingByWatchdog = false
        setWaitingFlag(false)
        setConnectingFlag(false)
        showDisconnectedState()
    }

    /** Undoes a stop that could not go through: the service and the UI go back to Started. */
    fun setStartedWithMessage(message: String, reason: String) {
        adToken += 1
        watchdogJob?.cancel()
        stopRequestedByUi = false
        forcedStoppingByWatchdog = false
        pendingAutoReconnect = false
        adGatePending = false
        ServiceStatus.setState(ConnectionState.Started, message)
        logEvent("state_resync", "reason" to reason)
        showConnectedState(false)
    }

    fun setWaitingFlag(waiting: Boolean) {
        vpnViewModel.waiting = waiting
    }

    fun setConnectingFlag(connecting: Boolean) = vpnViewModel.setConnectingFlag(connecting)

    fun setStopFlag(stop: Boolean) {
        stopRequestedByUi = stop
    }

    fun setReconnecting(reconnecting: Boolean) {
        pendingAutoReconnect = reconnecting
    }

    fun isConnectPending() = vpnViewModel.isPaused || vpnViewModel.waiting

    fun cancelConnectJob() {
        connectJob?.cancel()
        connectJob = null
    }

    /** Arms the connect watchdog for the newest attempt. */
    fun scheduleConnect() {
        connectSeq += 1
        val generation = connectSeq
        connectJob = lifecycleScope.launch { watchdog(generation) }
    }

    /** Arms the stop watchdog; a newer one replaces it. */
    fun scheduleWatchdog(watchdogToken: Int, trigger: String, isFastServerDisconnect: Boolean) {
        watchdogJob?.cancel()
        forcedStoppingByWatchdog = true
        watchdogJob = lifecycleScope.launch { StopWatchdogJob(this@HomeFragment, trigger, watchdogToken, isFastServerDisconnect).run() }
    }

    /** Gives up a connect before the service starts. */
    fun abortConnect(reason: String) {
        adToken += 1
        cancelConnectJob()
        setWaitingFlag(false)
        setConnectingFlag(false)
        ServiceStatus.markStopped(reason)
        forceStoppedState()
    }

    /** Picks a node and starts it, through the connect ad. */
    fun startConnect(activity: MainActivity, showNotice: Boolean) {
        vpnViewModel.isTrialActive = showNotice
        connectJob = lifecycleScope.launch {
            // The picked group's nodes (ServerState.serverList) are fetched before one is chosen.
            userSelectCheck()
            val selection = NodeSelector.selectNode(vpnViewModel.lastServerName)
            if (selection == null) {
                reportConnectFailure("no node")
                abortConnect("no_node")
                return@launch
            }
            connectionSaver(this@HomeFragment, selection)
            ConnectAttemptCoroutine(this@HomeFragment, true, MainViewModel.vpnConfig(selection.node.outboundJson), activity, selection.node.id)()
        }
    }

    /** The connect button: stops a running connection through the connect gate, else connects. */
    fun onDisconnectClicked() {
        when (ServiceStatus.getState()) {
            ConnectionState.Started -> {
                adToken += 1
                val token = adToken
                showDisconnectingState()
                pendingJob = lifecycleScope.launch { with(ConnectGateCoroutine(token, this@HomeFragment)) { run() } }
                // The gate's end restores the started state when it failed before sending the stop.
                pendingJob?.invokeOnCompletion { MultiPurposeFunction(this, token, 3)(it) }
            }
            ConnectionState.Stopped, ConnectionState.Failed -> refreshOperationBanners(this, isClicked = true)
            else -> Unit
        }
    }

    fun showConnectFailedToast() {
        val ctx = context ?: return
        Toast.makeText(ctx, StringResourceIds.connect_failed_toast, Toast.LENGTH_SHORT).show()
    }

    fun reportConnectFailure(reason: String) {
        val probe = NetworkProbe()
        probe.register("con_fail", EventBundleFiller(0, this, reason))
        probe.flushLogs()
    }

    companion object {
        /** Stop reasons the user caused; they do not count against a node. */
        val userStopReasons = setOf(
            "user_disconnect",
            "user_stop_retry",
            "connect_cancel",
            "connect_cancelled_by_user",
            "disconnect_cancelled_by_user",
            "reconnect_switch",
        )

        private var uiFlowState = UiFlowState.IDLE
        private var lastReason: String? = null

        fun currentUiState() = uiFlowState

        /** The message of the last service state the home screen handled. */
        fun lastStopReason() = lastReason

        /**
         * Starts a connect; mask is the default-argument mask the callers pass along, and every
         * default is false. A caller whose mask leaves bit 4 clear gave the third argument, isRetry
         * (the permission results, whose connect already set Starting).
         */
        @JvmStatic
        fun refreshOperationBanners(fragment: HomeFragment, isClicked: Boolean = false, needImprove: Boolean = false, mask: Int = 7) {
            fragment.lifecycleScope.launch { fragment.connectCoroutine2(isClicked, needImprove, mask and 4 == 0) }
        }

        /** A connect attempt ended (connected, stopped or failed): the connect ad it showed is released. */
        @JvmStatic
        fun resetSessionAndAds() = AdDisplayManager.dismiss(AdScene.CONNECT)

        @JvmStatic
        fun reportConnectFailure(kind: Int, fragment: HomeFragment, reason: String) = fragment.reportConnectFailure(reason)

        @JvmStatic
        fun scheduleConnect(fragment: HomeFragment) = fragment.scheduleConnect()

        /** A connect that could not start the service: the UI goes back to Stopped. */
        @JvmStatic
        fun onConnectClicked(fragment: HomeFragment) = fragment.forceStoppedState()

        @JvmStatic
        fun logEvent(name: String, vararg params: Pair<String, Any?>) = Analytics.logEvent(name, bundleOf(*params))
    }
}
