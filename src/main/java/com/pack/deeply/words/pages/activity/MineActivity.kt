/*
 * Runs the account screen. It builds a MineBinding from the inflated layout, fills the device
 * counts and email from the stored user-info JSON, and uses stored settings to decide whether the
 * devices row and the premium button show. Two AppPrefs flows are collected with
 * MineActivityClickHandler, and seven controls get debounced MineActionClickListener handlers
 * numbered 0 to 6. On a fresh start initState raises the view model's loading flag and launches
 * DeviceListLoader on the IO dispatcher. refresh fetches user info again and then calls
 * loadDeviceInfo, the only method here that writes the devices and email text.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.c0_2
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.async.AppPrefs
import app.async.TaskDispatcher
import viewbase.BaseBinding
import app.billing.NetworkProbe
import app.binding.MineBinding
import app.config.AppEnvironment
import app.network.UserSession
import prefs.PrefsReader
import app.premium.DeviceListLoader
import app.premium.MineViewModel
import com.pack.deeply.words.R.color as ColorRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.MineActionClickListener
import app.ui2.MineActivityClickHandler
import com.pack.deeply.words.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 我的界面。
 */
class MineActivity : BaseActivity<MineBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Property delegation creates the view model on the first access to viewModel and returns that
     * same instance afterwards.
     */
    val viewModel by ViewModelLazy(
        MineViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Registration happens in a field initializer, during construction. That meets the Activity
     * Result API rule that launchers be registered before the activity reaches STARTED.
     */
    val resultLauncher =
        registerForActivityResult(c0_2(4), TaskDispatcher(this, 28))

    override fun createBinding(): BaseBinding {
        // Looks up each required child and fails with its resource name if one is missing.
        val view = layoutInflater.inflate(LayoutRes.activity_mine, null, false)
        // As on the other screens, id is overwritten before each check, so the thrown message
        // names the first child that came back null.
        var id = ViewIds.go_premium
        val goPremium: AppCompatTextView? = b_2.m(id, view)
        if (goPremium != null) {
            // The root is cast only once go_premium is found; a different root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            id = ViewIds.mine_account_free_ll
            val mineAccountFreeLl: LinearLayoutCompat? = b_2.m(id, view)
            if (mineAccountFreeLl != null) {
                id = ViewIds.mine_account_rl
                // mine_account_rl, mine_devices_right, mine_email_rl and mine_icon must be
                // present, but they are not stored in the binding.
                if (b_2.m<RelativeLayout>(id, view) != null) {
                    id = ViewIds.mine_back
                    val mineBack: AppCompatImageView? = b_2.m(id, view)
                    if (mineBack != null) {
                        id = ViewIds.mine_delete_rl
                        val mineDeleteRl: RelativeLayout? = b_2.m(id, view)
                        if (mineDeleteRl != null) {
                            id = ViewIds.mine_devices_right
                            if (b_2.m<AppCompatImageView>(id, view) != null) {
                                id = ViewIds.mine_devices_rl
                                val mineDevicesRl: RelativeLayout? = b_2.m(id, view)
                                if (mineDevicesRl != null) {
                                    id = ViewIds.mine_devices_tv
                                    val mineDevicesTv: AppCompatTextView? = b_2.m(id, view)
                                    if (mineDevicesTv != null) {
                                        id = ViewIds.mine_email_copy
                                        val mineEmailCopy: AppCompatTextView? = b_2.m(id, view)
                                        if (mineEmailCopy != null) {
                                            id = ViewIds.mine_email_rl
                                            if (b_2.m<RelativeLayout>(id, view) != null) {
                                                id = ViewIds.mine_email_tv
                                                val mineEmailTv: AppCompatTextView? = b_2.m(id, view)
                                                if (mineEmailTv != null) {
                                                    id = ViewIds.mine_icon
                                                    if (b_2.m<AppCompatImageView>(id, view) != null) {
                                                        id = ViewIds.mine_line
                                                        val mineLine: View? = b_2.m(id, view)
                                                        if (mineLine != null) {
                                                            id = ViewIds.mine_logout_rl
                                                            val mineLogoutRl: RelativeLayout? = b_2.m(id, view)
                                                            if (mineLogoutRl != null) {
                                                                id = ViewIds.mine_vip_time_rl
                                                                val mineVipTimeRl: RelativeLayout? = b_2.m(id, view)
                                                                if (mineVipTimeRl != null) {
                                                                    id = ViewIds.mine_vip_time_tv
                                                                    val mineVipTimeTv: AppCompatTextView? =
                                                                        b_2.m(id, view)
                                                                    if (mineVipTimeTv != null) {
                                                                        id = ViewIds.vipTagUnLogin
                                                                        val vipTagUnLogin: LinearLayoutCompat? =
                                                                            b_2.m(id, view)
                                                                        if (vipTagUnLogin != null) {
                                                                            // not_vip_cl and is_vip_cl skip the null checks
                                                                            // applied to the other children, so if either is
                                                                            // missing this method does not throw the exception
                                                                            // below.
                                                                            return MineBinding(
                                                                                root,
                                                                                goPremium,
                                                                                mineAccountFreeLl,
                                                                                mineBack,
                                                                                mineDeleteRl,
                                                                                mineDevicesRl,
                                                                                mineDevicesTv,
                                                                                mineEmailCopy,
                                                                                mineEmailTv,
                                                                                mineLine,
                                                                                mineLogoutRl,
                                                                                mineVipTimeRl,
                                                                                mineVipTimeTv,
                                                                                vipTagUnLogin,
                                                                                b_2.m(ViewIds.not_vip_cl, view),
                                                                                b_2.m(ViewIds.is_vip_cl, view)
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a checked child was null; id names that child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObservers() {
        // Fills the devices and email rows from cached user info right away, without waiting for
        // any network fetch.
        loadDeviceInfo()
        // Both flows are collected through collectInActivity with the same handler class; only the
        // index (2 here, 3 below) tells them apart.
        AppPrefs.collectInActivity(
            this@MineActivity,
            AppPrefs.isSharedFlagOne,
            MineActivityClickHandler(this, 2)
        )
        AppPrefs.collectInActivity(
            this@MineActivity,
            AppPrefs.isLoginFlow,
            MineActivityClickHandler(this, 3)
        )
    }

    override fun initState(savedInstanceState: Bundle?) {
        // init conf
        val device_switch = AppEnvironment.getPrefs().getBoolean("device_switch")

        binding?.mineDevicesRl?.visibility = if (device_switch) View.VISIBLE else View.GONE


        // Runs only on first creation. After a recreation savedInstanceState is non-null, so the
        // loader is not launched again and the existing view model is kept.
        if (savedInstanceState == null) {
            val model = viewModel
            // The switch is read a second time and handed to the loader together with the view
            // model.
            val deviceSwitch = AppEnvironment.getPrefs().getBoolean("device_switch")
            // Marks loading, then runs the device loader on the IO dispatcher.
            model.loading.value = true
            // The loader is cast to a suspend block with a CoroutineScope receiver. It runs in
            // viewModelScope, so it is cancelled when the view model is cleared, not when the
            // activity is recreated.
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = DeviceListLoader(deviceSwitch, model, null) as (suspend CoroutineScope.() -> Unit)
            )
        }

        // The index passed to MineActionClickListener selects the action: 0 back, 1 free-account
        // row, 2 premium, 3 copy email, 4 logout, 5 delete, 6 devices.
        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.mineBack,
                MineActionClickListener(this, 0)
            )
        }

        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.mineAccountFreeLl,
                MineActionClickListener(this, 1)
            )
        }

        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.goPremium,
                MineActionClickListener(this, 2)
            )
        }

        binding?.let {
            // currentTime is device time corrected by the stored NTP offset. For example, now
            // 1,000,000 ms and offset -500 give 999,500, so an expiration of 999,600 still counts
            // as active. A missing vip_expiration_time reads as 0, which keeps the button visible.
            val now = System.currentTimeMillis()
            val currentTime = AppPrefs.getNtpOffsetMs() + now
            // Hidden while the VIP period is still running, unless the VIP type is "8".
            it.goPremium.visibility =
                if (PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time") > currentTime &&
                    AppPrefs.payStatus != "8"
                ) View.GONE else View.VISIBLE
        }


        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.mineEmailCopy,
                MineActionClickListener(this, 3)
            )
        }

        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.mineLogoutRl,
                MineActionClickListener(this, 4)
            )
        }

        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.mineDeleteRl,
                MineActionClickListener(this, 5)
            )
        }

        binding?.let {
            BottomDialog.setDebouncedClickListener(
                it.mineDevicesRl,
                MineActionClickListener(this, 6)
            )
        }
    }

    /**
     * Switches the email copy button between its copied and default look. With true it shows the
     * copied text in green, becomes selected and disabled, and 3,000 ms later is re-enabled with
     * the default color; the text and selected state stay as set until a call with false.
     */
    fun updateCopyButton(isCopied: Boolean) {
        binding?.let {
            it.mineEmailCopy.text =
                if (isCopied) getString(StringResourceIds.copied) else getString(StringResourceIds.t_copy)
            it.mineEmailCopy.setTextColor(
                if (isCopied) {
                    getColor(ColorRes.color_0DC003_00A74D)
                } else {
                    getColor(ColorRes.color_7a8695_fff_60)
                }
            )

            it.mineEmailCopy.isSelected = isCopied

            it.mineEmailCopy.isEnabled = !isCopied

            if (isCopied) {
                // Posted on the view itself, so the delayed action runs on the main thread and
                // touches only the enabled state and the color.
                it.mineEmailCopy.postDelayed({
                    it.mineEmailCopy.isEnabled = true
                    it.mineEmailCopy.setTextColor(getColor(ColorRes.color_7a8695_fff_60))
                }, 3_000)
            }
        }
    }

    /**
     * Fetches the user info again and redraws the devices and email rows; with [showLoading] the
     * loading flag is raised while the fetch runs.
     */
    fun refresh(showLoading: Boolean = true) {
        // With showLoading false the flag is not raised, but it is still set to false once the
        // fetch returns.
        if (showLoading) viewModel.loading.value = true
        // viewModelScope with no dispatcher runs on the main dispatcher, so loadDeviceInfo touches
        // views only after checkUserInfoAndConfig has returned.
        viewModel.viewModelScope.launch {
            UserSession.checkUserInfoAndConfig()
            viewModel.loading.value = false
            loadDeviceInfo()
        }
    }

    fun loadDeviceInfo() {
        NetworkProbe().flushDefaultLog()
        // Unlike the reads below, this parse is not inside runCatching, so stored text that is not
        // valid JSON throws out of this method.
        val userInfoJson = JSONObject(AppPrefs.getUserInfo())
        // optInt gives 0 for a missing or non-numeric key, and runCatching also maps any failure
        // to 0.
        val amplitudes = runCatching {
            userInfoJson.optInt("amplitudes")
        }.getOrElse { 0 }
        val analysis = runCatching {
            userInfoJson.optInt("analysis")
        }.getOrElse { 0 }
        // optString gives an empty string for a missing username, so the email row can show blank.
        val email = runCatching {
            userInfoJson.optString("username")
        }.getOrElse { "" }

        // devices_6 takes analysis first and amplitudes second; for example, analysis 2 and
        // amplitudes 5 pass "2" and "5" in that order.
        binding?.mineDevicesTv?.text = getString(
            StringResourceIds.devices_6,
            analysis.toString(),
            amplitudes.toString()
        )
        binding?.mineEmailTv?.text = email
    }
}
