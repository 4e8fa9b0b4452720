/*
 * Lets the user set two notification switches, allowAllSwitch and unsecureSwitch, and saves them
 * under notify_all_switch and notify_unsecure_switch. Each switch's change listener pushes the
 * other switch to the opposite state. Tapping a row or a switch toggles it, and turning a switch
 * on goes through checkNotificationPermission. That method runs the given action at once when the
 * permission state is 0; otherwise it opens a settings prompt or requests POST_NOTIFICATIONS.
 * refreshSwitches redraws both switches from the saved values, and onRequestPermissionsResult
 * calls it after a grant.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.b_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.NotificationItem
import app.dialogs.PromptDialog
import app.message.VerifyNetworkEvent
import notifications.NotificationHelper
import app.resources.LayoutRes
import app.resources.ViewIds
import org.greenrobot.eventbus.EventBus
import app.telsalia.NtpClock
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.view.CustomSwitch

class PushNotifyActivity : BaseActivity<NotificationItem>() {

    /**
     * This code tags the POST_NOTIFICATIONS request, so onRequestPermissionsResult handles only
     * that request.
     */
    private val postNotificationRequestCode = 1001

    /**
     * Inflates the layout and checks nine views in order. id follows each lookup, so the exception
     * names the first view that is missing. Four text views are checked but not kept in the
     * binding.
     */
    override fun createBinding(): NotificationItem {
        val view = layoutInflater.inflate(LayoutRes.activity_push_notify, null, false)
        var id = ViewIds.allowAllCl
        val allowAllCl = b_2.m<ConstraintLayout>(id, view)
        if (allowAllCl != null) {
            id = ViewIds.allowAllSwitch
            val allowAllSwitch = b_2.m<CustomSwitch>(id, view)
            if (allowAllSwitch != null) {
                id = ViewIds.allowAllTv
                if (b_2.m<AppCompatTextView>(id, view) != null) {
                    id = ViewIds.back
                    val back = b_2.m<AppCompatImageView>(id, view)
                    if (back != null) {
                        val root = view as ConstraintLayout
                        id = ViewIds.title
                        if (b_2.m<AppCompatTextView>(id, view) != null) {
                            id = ViewIds.unsecureSwitch
                            val unsecureSwitch = b_2.m<CustomSwitch>(id, view)
                            if (unsecureSwitch != null) {
                                id = ViewIds.unsecuredCl
                                val unsecuredCl = b_2.m<ConstraintLayout>(id, view)
                                if (unsecuredCl != null) {
                                    id = ViewIds.unsecuredDes
                                    if (b_2.m<AppCompatTextView>(id, view) != null) {
                                        id = ViewIds.unsecuredTv
                                        if (b_2.m<AppCompatTextView>(id, view) != null) {
                                            return NotificationItem(
                                                root, allowAllCl, allowAllSwitch, back, unsecureSwitch, unsecuredCl
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObservers() {
        // The switches are drawn from the saved values only when the permission state is 0. In the
        // other cases they keep the layout's states until a later grant calls refreshSwitches.
        checkNotificationPermission { refreshSwitches() }
    }

    override fun initState(savedInstanceState: Bundle?) {
        binding?.run {
            back.onClick { finish() }

            // Tapping the row forwards the tap to the switch, so both paths run the same click
            // handler.
            allowAllCl.onClick { allowAllSwitch.performClick() }
            allowAllSwitch.onClick {
                // isChecked is read after singleClickToggle, so it gives the state after the
                // toggle. Only turning the switch on goes through the permission check.
                allowAllSwitch.singleClickToggle()
                if (allowAllSwitch.isChecked) {
                    checkNotificationPermission {
                        refreshSwitches()
                        EventBus.getDefault().post(VerifyNetworkEvent())
                    }
                }
            }
            // Saves the new state first, then moves the other switch to the opposite state.
            // Checking allowAll unchecks unsecure, and unchecking allowAll checks unsecure.
            allowAllSwitch.setOnCheckedChangeListener { _, isChecked ->
                e_2.i().f("notify_all_switch", isChecked)
                if (isChecked) {
                    if (unsecureSwitch.isChecked) {
                        CustomSwitch.setCheckedSilently(unsecureSwitch, false)
                    }
                } else {
                    if (!unsecureSwitch.isChecked) {
                        CustomSwitch.setCheckedSilently(unsecureSwitch, true)
                    }
                }
            }

            unsecuredCl.onClick { unsecureSwitch.performClick() }
            unsecureSwitch.onClick {
                unsecureSwitch.singleClickToggle()
                if (unsecureSwitch.isChecked) {
                    checkNotificationPermission {
                        refreshSwitches()
                    }
                }
            }
            // This listener mirrors the one on allowAllSwitch. The unsecure state is saved, and
            // allowAll is moved to the opposite state.
            unsecureSwitch.setOnCheckedChangeListener { _, isChecked ->
                e_2.i().f("notify_unsecure_switch", isChecked)
                if (isChecked) {
                    if (allowAllSwitch.isChecked) {
                        CustomSwitch.setCheckedSilently(allowAllSwitch, false)
                    }
                } else {
                    if (!allowAllSwitch.isChecked) {
                        CustomSwitch.setCheckedSilently(allowAllSwitch, true)
                    }
                }
            }
        }
    }

    /**
     * A permission state of 0 runs onGranted at once. Any state other than 1 or 2, or any state
     * below SDK 33 (TIRAMISU), shows a PromptDialog whose callback opens this app's details page
     * in system settings. For example, state 2 on SDK 33 makes a request, while state 1 on SDK 31
     * shows the dialog. When the request is made, onGranted is not run here.
     */
    fun checkNotificationPermission(onGranted: () -> Unit) {
        val state = NtpClock.getNotificationPermissionState(this)
        if (state == 0) {
            onGranted()
            return
        }
        if (state != 1 && state != 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // the permission can't be requested here, so offer the system settings instead
            val dialog = PromptDialog(this, 4)
            dialog.show()
            dialog.callback = {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
            return
        }
        // The flag is saved before the request goes out.
        e_2.i().f("isRequestedPostPermission", true)
        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), postNotificationRequestCode)
    }

    /**
     * Reads both saved flags through e_2, with true as the second argument, and sets each switch
     * silently, unsecure first.
     */
    fun refreshSwitches() {
        binding?.run {
            val nd = e_2.i().b("notify_unsecure_switch", true)
            CustomSwitch.setCheckedSilently(unsecureSwitch, nd)

            val na = e_2.i().b("notify_all_switch", true)
            CustomSwitch.setCheckedSilently(allowAllSwitch, na)
        }
    }

    /**
     * On exit, posts VerifyNetworkEvent if the saved unsecure flag is on. Turning allowAll on
     * posts the same event earlier, from its click handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (e_2.i().b("notify_unsecure_switch", true)) {
            EventBus.getDefault().post(VerifyNetworkEvent())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == postNotificationRequestCode) {
            // An empty grantResults counts as not granted.
            val isGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            NotificationHelper(this).areNotificationsEnabled().let {
                // Below API 26 (O) the switches refresh whatever the result. From API 26 on, both
                // the grant and NotificationHelper.areNotificationsEnabled() must be true.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isGranted && it) {
                    refreshSwitches()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
