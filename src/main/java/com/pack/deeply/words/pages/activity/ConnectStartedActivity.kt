/*
 * Shows the screen for an established connection. `initState` registers for EventBus events,
 * starts the collector, IP-check and connect-query coroutines, and wires debounced click listeners
 * for close, share and the five rating stars. Long-running work is kept in `Job` fields. Each
 * launcher cancels or checks the previous job before replacing it, so only one instance of each
 * runs. `onResume` and `onPause` turn the ad scene and the share animation on and off, and
 * `onDestroy` cancels every job, dismisses dialogs and unregisters the receiver and EventBus.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import ads.AdDisplayManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.c0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.async.LinkTextHelper
import app.async.TaskDispatcher
import app.binding.ConnectBinding
import app.dialogs.TelegramDialog
import app.locale.BaseGeo
import app.message.RefreshIpEvent
import app.message.StartConnectEvent
import app.probe.ServiceStatus
import app.resources.DrawableResources
import app.resources.StringResourceIds
import app.ui2.ConnectCollectCoroutine
import app.ui2.ConnectInfoUpdater
import app.ui2.ConnectStartedClickListener
import app.ui2.ConnectStartedDelayCoroutine
import app.ui2.ConnectStartedLauncher
import app.ui2.ConnectStartedLayoutCoroutine
import app.ui2.ConnectStartedLoader
import app.ui2.ConnectStartedNodeResolver
import app.ui2.ConnectStartedPopupCoroutine
import app.ui2.ConnectStartedRefreshAction
import app.ui2.ConnectStartedShareCoroutine
import app.ui2.ConnectLatencyCoroutine
import app.ui2.ConnectQueryCoroutine
import app.ui2.ConnectResetCoroutine
import app.ui2.NodeFetchCoroutine
import app.ui2.StarRatingClickListener
import app.vpn.ConnectivityReceiver
import android.os.Bundle
import android.view.View
import com.pack.deeply.words.base.BaseActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import placeholder.LoadingPlaceholders
import app.adplace.AdScene

class ConnectStartedActivity : BaseActivity<ConnectBinding>() {

    /**
     * Set elsewhere and consumed once by `onResume`, which clears it before launching the share
     * coroutine.
     */
    var pendingRefresh = false
    var pendingFlag = false

    companion object {

        /**
         * Uses 1024-based units: 512 gives "512 B", 1536 gives "1.5 KB", and 1048576 gives kb =
         * 1024.0, which is not below 1024, so the result is "1.00 MB". `String.format` uses the
         * default locale, so the decimal separator can vary.
         */
        fun formatFileSize(bytes: Long): String {
            if (bytes < 1024) return "$bytes B"
            val kb = bytes / 1024.0
            if (kb < 1024) return String.format("%.1f KB", kb)
            val mb = kb / 1024.0
            return String.format("%.2f MB", mb)
        }

        fun updateIpInfo(activity: ConnectStartedActivity, s: BaseGeo) {
            // The coroutine runs in the activity's `lifecycleScope`, so it is cancelled
            // automatically when the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main, block = ConnectInfoUpdater(activity, s, null))
        }

        fun isActivityActive(activity: ConnectStartedActivity): Boolean {
            // Returns true only when all three hold: not finishing, not destroyed, and lifecycle
            // at least `RESUMED`.
            return !activity.isFinishing && !activity.isDestroyed &&
                  activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }

        suspend fun runConnectFlow(activity: ConnectStartedActivity) {
            // The node is resolved on IO. A null result or a failed `isSuccess()` takes the reset
            // path on Main and skips the rest.
            val node = withContext(Dispatchers.IO, ConnectStartedNodeResolver(activity, null))
            if (node == null || !node.isSuccess()) {
                withContext(Dispatchers.Main, ConnectResetCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                return
            }

            // `withContext` suspends until the fetch finishes, so the latency step on Main always
            // sees a fetched node.
            withContext(Dispatchers.IO, NodeFetchCoroutine(node, null))

            withContext(Dispatchers.Main, ConnectLatencyCoroutine(activity, node, null) as suspend CoroutineScope.() -> Unit)
        }

        fun restartLoading(activity: ConnectStartedActivity) {
            // Cancelling first keeps at most one query coroutine in `connectJob`.
            activity.connectJob?.cancel()
            activity.connectJob = activity.lifecycleScope.launch(block = ConnectQueryCoroutine(activity, null))
        }
    }

    var connectJob: Job? = null
    var loadJob: Job? = null
    var checkJob: Job? = null
    var refreshJob: Job? = null
    var loadingBlocked = false
    var ipInfoBar: ConstraintLayout? = null

    var singleFlightJob: Job? = null

    var loadingDialog: TelegramDialog? = null
    var errorDialog: TelegramDialog? = null

    var startTime: Long = 0L
    /**
     * With `replay = 1`, a new collector receives the latest event. The extra buffer slot lets one
     * more value be emitted without suspending.
     */
    val connectEvents = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 1)

    val connectType = AdScene.CONNECT_SUCCESS
    /**
     * Not used by any code in this file.
     */
    val layoutResId = 2131427329
    override fun createBinding() = ConnectBinding.inflate(layoutInflater)

    val isLoading = AtomicBoolean(false)
    /**
     * `onResume` flips this once with `compareAndSet`, so the popup coroutine starts at most once
     * per activity instance.
     */
    val refreshStarted = AtomicBoolean(false)
    /**
     * Guards `unregisterNetworkReceiver` so the receiver is unregistered at most once.
     */
    var receiverRegistered = false
    val networkReceiver = ConnectivityReceiver(this, 4)

    /**
     * Registered in a property initializer, which satisfies the rule that result launchers are
     * created before the activity reaches `STARTED`.
     */
    val resultLauncher = registerForActivityResult(
        c0_2(4),
        TaskDispatcher(this, 26)
    )

    override fun initObservers() {
        lifecycleScope.launch(Dispatchers.Main, block = ConnectStartedLauncher(this, null))
    }

    override fun initState(savedInstanceState: Bundle?) {
        // Paired with the `unregister` call in `onDestroy`.
        EventBus.getDefault().register(this)

        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Main, block = ConnectCollectCoroutine(this, null))

        // Throws if the binding is null. `ipInfoBar` must be set before `startIpCheck` launches
        // the loader.
        ipInfoBar = binding!!.nativeAdContainer
        startIpCheck()

        binding?.let { BottomDialog.setDebouncedClickListener(it.closeIV, ConnectStartedClickListener(this, 0)) }
        binding?.let { BottomDialog.setDebouncedClickListener(it.shareBar, ConnectStartedClickListener(this, 1)) }

        binding?.let {
            val stars = listOf(it.star1, it.star2, it.star3, it.star4, it.star5)
            val starSelected = DrawableResources.ic_star_selected
            val starUnselected = DrawableResources.ic_star_unselect

            // Each star's listener receives its own index, the whole star list and both drawables.
            stars.forEachIndexed { index, imageView ->
                BottomDialog.setDebouncedClickListener(imageView, StarRatingClickListener(this, index, stars, starSelected, starUnselected))
            }
        }

        // Starts the connect query last, after listeners and the IP check are in place.
        restartLoading(this)
    }

    override fun onDestroy() {
        checkJob?.isActive
        loadJob?.cancel()
        checkJob?.cancel()
        refreshJob?.cancel()
        connectJob?.cancel()
        // The ad scene is dismissed and both dialog references are nulled, so no dialog outlives
        // the activity.
        AdDisplayManager.dismiss(connectType)
        loadingDialog?.dismiss()
        loadingDialog = null
        errorDialog?.dismiss()
        errorDialog = null
        unregisterNetworkReceiver()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // The scene is deactivated before `super.onPause()`. The cancelled animator is restarted
        // by `ensureAnimating` in `onResume`.
        AdDisplayManager.setSceneActive(connectType, false)
        super.onPause()
        binding?.let {
            val shareScan = it.shareScan
            shareScan.animator?.cancel()
            shareScan.animator = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshIpEvent(event: RefreshIpEvent) {
        // Events are ignored unless the service reports started.
        if (!ServiceStatus.isStarted()) return
        // A newer refresh event cancels the pending one, so rapid events leave only the latest
        // delayed refresh.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch(block = ConnectStartedDelayCoroutine(this, event, null))
    }

    override fun onResume() {
        super.onResume()
        AdDisplayManager.setSceneActive(connectType, true)
        binding?.shareScan?.ensureAnimating()
        if (AdDisplayManager.canShow(connectType)) {
            // Only one ad load may run at a time
            val existing = singleFlightJob
            // A still-active previous load is not duplicated. The attempt is logged with reason
            // "single_flight" instead.
            if (existing != null && existing.isActive) {
                AdDisplayManager.logBlocked(connectType, "single_flight")
            } else {
                singleFlightJob = lifecycleScope.launch(block = ConnectStartedLayoutCoroutine(this, null))
            }
        }

        if (refreshStarted.compareAndSet(false, true)) {
            lifecycleScope.launch(block = ConnectStartedPopupCoroutine(this, null))
        }

        if (pendingRefresh) {
            pendingRefresh = false
            lifecycleScope.launch(block = ConnectStartedShareCoroutine(this, null))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartConnectEvent(event: StartConnectEvent) {
        // Each event launches a new coroutine. No earlier one is cancelled.
        lifecycleScope.launch(block = ConnectStartedRefreshAction(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun buildInviteMessage(link: String, code: String): String {
        val sb = StringBuilder()
        // The first line's wording depends on `AdLogger.isInviteThreeDays()`.
        if (AdLogger.isInviteThreeDays()) {
            sb.append(getString(StringResourceIds.invite_message1_3_days))
        } else {
            sb.append(
                getString(
                    StringResourceIds.invite_message1
                )
            )
        }
        // Builds three lines joined by CRLF: the intro, the line formatted with `link`, then the
        // line formatted with `code`. There is no trailing line break.
        sb.append("\r\n")
        sb.append(getString(StringResourceIds.invite_message2, link)).append("\r\n")
        sb.append(getString(StringResourceIds.invite_message3, code))
        return sb.toString()
    }

    fun updateRefreshState(isRefreshing: Boolean) {
        val b = binding ?: return
        val countryFlagIng = b.countryFlagIng
        val cityTvIng = b.cityTvIng
        val ipTvIng = b.ipTvIng
        val refreshIv = b.refreshIv

        // Show the spinning refresh icon and the loading placeholders while the IP info reloads
        if (isRefreshing) {
            refreshIv.visibility = View.VISIBLE
            LinkTextHelper.startRotation(refreshIv)
            LoadingPlaceholders.postRelayoutAll(listOf(countryFlagIng, cityTvIng, ipTvIng))
        } else {
            // Stops the rotation started by `LinkTextHelper` before hiding the icon, then posts
            // the placeholder refresh for the same three views.
            refreshIv.clearAnimation()
            refreshIv.visibility = View.GONE
            LoadingPlaceholders.postRefreshAll(listOf(countryFlagIng, cityTvIng, ipTvIng))
        }
    }

    fun unregisterNetworkReceiver() {
        if (!receiverRegistered) {
            return
        }
        // The flag is cleared before the call, and `runCatching` swallows any exception from
        // `unregisterReceiver`.
        receiverRegistered = false
        runCatching {
            unregisterReceiver(networkReceiver)
        }
    }

    fun startIpCheck() {
        // Returns without launching if a check is already running or loading is blocked. Repeated
        // calls therefore never run two loaders at once.
        if (checkJob?.isActive == true) {
            return
        }
        if (loadingBlocked) {
            return
        }
        checkJob = lifecycleScope.launch(block = ConnectStartedLoader(this, null))
    }
}
