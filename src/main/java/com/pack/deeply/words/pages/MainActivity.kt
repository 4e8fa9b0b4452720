/*
 * Hosts the main screen and starts, restarts or declines a VPN connection. Content builds a drawer
 * whose gestures are enabled only in settled service states. Three mutable state flags control a
 * notification notice, an update dialog and a notice dialog, and the update and notice dialogs
 * each send a usage event when first shown. onReady requests the notification permission, launches
 * StartupTask, may open PayInfoActivity, and sets the dialog flags from RemoteConfig. startVpn
 * checks, in order, an active connection job, VPN consent, the country and access, then either
 * stops a running service for restart or launches ConnectTask and stores its job in
 * ConnectionSession.
 */
package com.pack.deeply.words.pages

import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import animation.DialogAction
import animation.PermissionResult
import base.ActivityCallback
import base.ActivityContent
import base.BaseActivity
import callbacks.DismissAction
import com.bumptech.glide.e_2
import com.pack.deeply.words.R
import composables.ComposableLambdas
import composelayout.PaddingInsets
import connection.ConnectionCheck
import connection.ConnectionSession
import contracts.ActivityContract
import core.RemoteConfig
import core.UaEventBuilder
import coroutines.CoroutineBuilders
import dialogs.UpdateDialog
import geo.GeoLocation
import io.nekohasekai.sfa.bg.BoxService
import java.util.Calendar
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import lifecyclevm.ViewModelHolder
import manager.LanguageManager
import material.Drawers
import notice.NoticeDialog
import runtime.ComposerState
import runtime.Composers
import runtime.Effects
import runtime.ScopeHolder
import settings.ConnectionStats
import settings.SettingViewModel
import status.ServiceState
import status.ServiceStatus
import support.EventLogger
import tasks.ConnectTask
import tasks.DrawerEffect
import tasks.EventParams
import tasks.MainContent
import tasks.RegionCheckTask
import tasks.StartupTask
import tasks.ViewModelProviders
import tasks.VpnResultCallback
import utils.Shared
import widgets.ViewFinder

class MainActivity : BaseActivity() {
    var lastBackTime: Long = 0
    /**
     * Set to true in startVpn just before the system VPN consent screen is launched.
     */
    var vpnPermissionPending = false
    /**
     * Both launchers use ActivityContract(5) and VpnResultCallback. The only difference between
     * them is the callback's second argument, 0 here and 1 below.
     */
    val serviceResultLauncher = registerForActivityResult(
        ActivityContract(5),
        VpnResultCallback(this, 0)
    )
    val vpnPermissionLauncher = registerForActivityResult(
        ActivityContract(5),
        VpnResultCallback(this, 1)
    )
    /**
     * Holds the SettingViewModel built from three ViewModelProviders of this activity.
     * getViewModel casts its value.
     */
    val viewModel =
        ViewModelHolder(
            SettingViewModel::class,
            ViewModelProviders(this, 1),
            ViewModelProviders(this, 0),
            ViewModelProviders(this, 2)
        )
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityContract(4),
        PermissionResult(25)
    )
    /**
     * Content reads all three flags, so setting them from onReady or from callbacks decides which
     * notice or dialog is composed.
     */
    val showNotificationNotice =
        Effects.mutableState(false)
    val showUpdateDialog =
        Effects.mutableState(false)
    val showNoticeDialog =
        Effects.mutableState(false)

    override fun onBack() {
        // Moves the task to the background only when the view model's exitOnBack is set. Otherwise
        // a back press does nothing here.
        if (getViewModel().exitOnBack) moveTaskToBack(true)
    }

    fun getViewModel(): SettingViewModel {
        return viewModel.value as SettingViewModel
    }

    fun setShowNotice(showNotice: Boolean) {
        showNoticeDialog.value = showNotice
    }

    override fun Content(
        innerPadding: PaddingInsets,
        composer: ComposerState?,
        i: Int
    ) {
        composer!!.startGroup(-641544541)
        val drawerState = Drawers.rememberState(composer)
        var rememberedValue10 =
            composer.rememberedValue()
        val empty = Composers.empty
        // Remembers one coroutine scope for the screen, created only on the first composition.
        if (rememberedValue10 === empty) {
            val scope = Effects.createScope(kotlin.coroutines.j_2.a, composer)
            val holder = ScopeHolder(scope)
            composer.updateRememberedValue(holder)
            rememberedValue10 = holder
        }
        val coroutineScope = (rememberedValue10 as ScopeHolder).scope
        composer.startGroup(1941091544)
        // DrawerEffect is rebuilt when a different drawerState instance arrives, and the launched
        // effect keyed on that state restarts with it.
        val rememberedValue2 =
            composer.changedInstance(drawerState)
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue2 || rememberedValue === empty) {
            rememberedValue = DrawerEffect(drawerState, null)
            composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val block = rememberedValue as Function2<Any?, Any?, Any?>
        composer.endGroup(false)
        Effects.launchedEffect(
            composer, drawerState,
            block
        )
        composer.startGroup(1941101547)
        if (showNotificationNotice.value) ViewFinder.show(
            e_2.c0(R.string.background_notification_notice, composer),
            composer,
            0
        )
        composer.endGroup(false)
        composer.startGroup(1941106652)
        if (showUpdateDialog.value) {
            val event = UaEventBuilder()
            composer.startGroup(1941107462)
            var rememberedValue9 =
                composer.rememberedValue()
            // firstShow is true only on the composition that found the slot empty. So ua_update is
            // sent once while the dialog stays shown, not on every recomposition.
            val firstShow = rememberedValue9 === empty
            if (rememberedValue9 === empty) {
                rememberedValue9 = EventParams(0)
                composer.updateRememberedValue(rememberedValue9)
            }
            @Suppress("UNCHECKED_CAST")
            val params = rememberedValue9 as Function1<Any?, Any?>
            composer.endGroup(false)
            if (firstShow) {
                event.put("ua_update", params)
                UaEventBuilder.send(event)
            }
            UpdateDialog.show(DialogAction(this, 16), composer, 0)
        }
        composer.endGroup(false)
        composer.startGroup(1941155951)
        if (showNoticeDialog.value) {
            // The remembered true is only a marker: once present, later recompositions of the
            // shown dialog skip the ua_notice event.
            if (composer.rememberedValue() === empty) {
                composer.updateRememberedValue(true)
                val event = UaEventBuilder()
                event.put("ua_notice", null)
                UaEventBuilder.send(event)
            }
            NoticeDialog.show(
                DismissAction(this, 15),
                composer, 0
            )
        }
        composer.endGroup(false)
        // The drawer can only be swiped while the service is not switching state
        val idle =
            ServiceStatus.get() == ServiceState.Stopped || ServiceStatus.get() == ServiceState.Started
        // Both lambdas are remembered under fixed keys, so they are not rebuilt on every pass.
        Drawers.drawer(
            ComposableLambdas.remember(
                1325143740,
                ActivityContent(this, 1), composer
            ),
            null, drawerState, idle, 0L,
            ComposableLambdas.remember(
                935192385,
                MainContent(innerPadding, this, coroutineScope, drawerState), composer
            ), composer, 196614
        )
        composer.endGroup(false)
    }

    override fun onReady() {
        val i2 = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Android 13), so older
        // versions skip the request. This method never sets the stored flag.
        if (i2 >= 33) {
            if (!Shared.store().getBoolean("isRequestedPostPermission", false)) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
        CoroutineBuilders.launch(
            lifecycleScope,
            null, null, StartupTask(
                this, null
            ), 3
        )
        val openedPayInLaunch = Shared.store().getBoolean("app_is_opened_pay_in_launch", false)
        if (!openedPayInLaunch) {
            // Show the pay page once, on the day after the first launch
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(LanguageManager.getFirstOpenTime())
            // Field 6 is Calendar.DAY_OF_YEAR. For example, a first open on day 100 gives 101, and
            // the pay page opens only when today is day 101. Only the day of year is compared, not
            // the year, and on other days nothing is recorded, so the check repeats on later
            // calls.
            calendar.add(6, 1)
            if (calendar[6] == Calendar.getInstance()[6]) {
                val event = UaEventBuilder()
                event.put("ua_paidPage", EventParams(3))
                UaEventBuilder.send(event)
                startActivity(Intent(this, PayInfoActivity::class.java))
                // The flag is written after the page is started, so the page opens from here at
                // most once.
                Shared.store().putBoolean("app_is_opened_pay_in_launch", true)
            }
        }
        val updateInfo = RemoteConfig.updateInfo()
        // All three fields must be non-empty. A null updateInfo gives false.
        showUpdateDialog.value =
            updateInfo != null && updateInfo.title.length > 0 && updateInfo.version.length > 0 && updateInfo.link.length > 0
        // The notice is considered only when no update dialog is due, so this method never turns
        // both on. A null noticeInfo counts as disabled.
        if (!showUpdateDialog.value) {
            val show =
                RemoteConfig.noticeInfo()
            setShowNotice(show?.isEnabled() ?: false)
        }
    }

    fun startVpn() {
        val job = ConnectionSession.job
        // An active connection job means a start is already under way, so repeated calls return at
        // once.
        if (job != null && job.isActive) return
        // VpnService.prepare returns an Intent while user consent is still needed and null once it
        // is granted. With an Intent, the start is left to the launcher's result.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            vpnPermissionPending = true
            EventLogger.log("ua_pm", null)
            vpnPermissionLauncher.launch(intent)
            return
        }
        // runCatching makes any exception from the lookup count as not matching CN.
        val inChina = runCatching {
            GeoLocation.info().optString("country") == "CN"
        }.getOrDefault(false)
        // For CN, no connection is started here, and RegionCheckTask runs instead.
        if (inChina) {
            CoroutineBuilders.launch(
                    lifecycleScope,
                    null, null, RegionCheckTask(
                    this,  null
            ), 3
            )
            return
        }
        if (!getViewModel().hasAccess()) {
            Toast.makeText(
                this,
                getString(R.string.vip_need_update),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // State and start time are set before the running check, so the restart path also reports
        // Starting.
        ServiceStatus.set(ServiceState.Starting)
        ConnectionSession.startTime = System.currentTimeMillis()
        // If the service is already running, it is stopped with restartPending set, and nothing is
        // launched here.
        if (ConnectionCheck.isRunning()) {
            getViewModel().restartPending = true
            BoxService.stop()
            return
        }
        val event = UaEventBuilder()
        event.put("ua_link", EventParams(1))
        UaEventBuilder.send(event)
        val launch =
            CoroutineBuilders.launch(
                lifecycleScope,
                null, null, ConnectTask(
                    this,  null
            ), 3
        )
        // Stored so that the first check in startVpn sees the job while it is active.
        // ActivityCallback(this, 4) runs when the job completes.
        ConnectionSession.job = launch
        launch.invokeOnCompletion(ActivityCallback(this, 4))
    }

    /**
     * Returns the service to Stopped and sets the upload, download and duration counters to 0 for
     * the next connection.
     */
    fun resetServiceState() {
        ServiceStatus.set(ServiceState.Stopped)
        getViewModel().uploaded.set(0L)
        getViewModel().downloaded.set(0L)
        ConnectionStats.duration.set(0L)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
