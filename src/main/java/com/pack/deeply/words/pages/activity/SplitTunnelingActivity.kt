/*
 * Lets the user turn on one of two exclusive routing rules, skip VPN or use VPN only, and shows
 * how many entries each rule holds. Switch states come from RulePreferences and are forced off
 * without an active VIP, the expiry being compared with device time plus AppGlobals.timeOffset().
 * initObservers starts SplitTunnelingLoader in lifecycleScope once the package-query permission is
 * available, and onResume refreshes the counts. applyRoutingMode writes "global" under
 * use_routing_mode when either stored flag is on, and posts a ConnectEvent for VIP users while
 * ServiceStatus reports a started service.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import viewbase.BaseBinding
import org.greenrobot.eventbus.EventBus
import app.ui2.SplitTunnelClickListener
import app.ui2.SplitTunnelSwitchListener
import app.ui2.SplitTunnelingLoader
import app.ui2.SplitTunnelingSupplier
import com.bumptech.glide.e_2
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.view.CustomSwitch
import app.message.ConnectEvent
import core.AppGlobals
import kotlinx.coroutines.launch
import layouts.ActivitySplitTunnelingBinding
import prefs.PrefsReader
import app.resources.LayoutRes
import app.resources.ViewIds
import app.telsalia.InstalledAppsRepository
import app.telsalia.RulePreferences
import app.probe.ServiceStatus

class SplitTunnelingActivity : BaseActivity<ActivitySplitTunnelingBinding>() {

    // Binds the layout; throws on the first required view that is missing
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_spilt_tun, null, false)
        // id holds the last tried ID, so a failed check leaves it naming the missing view;
        // eighteen views are required but only ten reach the binding.
        var id = ViewIds.divider_line0
        val dividerLine0 = b_2.m(id, view) as FrameLayout?
        if (dividerLine0 != null) {
            id = ViewIds.divider_line2
            val dividerLine2 = b_2.m(id, view) as FrameLayout?
            if (dividerLine2 != null) {
                id = ViewIds.skip_num
                val skipNum = b_2.m(id, view) as AppCompatTextView?
                if (skipNum != null) {
                    id = ViewIds.skip_rule_ll
                    val skipRuleLl = b_2.m(id, view) as LinearLayout?
                    if (skipRuleLl != null) {
                        id = ViewIds.skip_rule_tv
                        if (b_2.m(id, view) as AppCompatTextView? != null) {
                            id = ViewIds.skip_switch
                            val skipSwitch = b_2.m(id, view) as CustomSwitch?
                            if (skipSwitch != null) {
                                id = ViewIds.skip_vpn_des
                                if (b_2.m(id, view) as AppCompatTextView? != null) {
                                    id = ViewIds.skip_vpn_rl
                                    if (b_2.m(id, view) as RelativeLayout? != null) {
                                        id = ViewIds.skip_vpn_title
                                        if (b_2.m(id, view) as AppCompatTextView? != null) {
                                            id = ViewIds.spilt_back
                                            val spiltBack = b_2.m(id, view) as AppCompatImageView?
                                            if (spiltBack != null) {
                                                id = ViewIds.spilt_title
                                                if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                    id = ViewIds.use_num
                                                    val useNum = b_2.m(id, view) as AppCompatTextView?
                                                    if (useNum != null) {
                                                        id = ViewIds.use_rule_ll
                                                        val useRuleLl = b_2.m(id, view) as LinearLayout?
                                                        if (useRuleLl != null) {
                                                            id = ViewIds.use_rule_tv
                                                            if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                                id = ViewIds.use_switch
                                                                val useSwitch = b_2.m(id, view) as CustomSwitch?
                                                                if (useSwitch != null) {
                                                                    id = ViewIds.use_vpn_des
                                                                    if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                                        id = ViewIds.use_vpn_rl
                                                                        if (b_2.m(id, view) as RelativeLayout? != null) {
                                                                            id = ViewIds.use_vpn_title
                                                                            if (b_2.m(id, view) as AppCompatTextView? != null) {
                                                                                // The root cast happens after all checks; a root
                                                                                // that is not a ConstraintLayout throws
                                                                                // ClassCastException.
                                                                                return ActivitySplitTunnelingBinding(
                                                                                    view as ConstraintLayout,
                                                                                    dividerLine0,
                                                                                    dividerLine2,
                                                                                    skipNum,
                                                                                    skipRuleLl,
                                                                                    skipSwitch,
                                                                                    spiltBack,
                                                                                    useNum,
                                                                                    useRuleLl,
                                                                                    useSwitch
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
        }
        // Reached only when a check failed; the resource name of the last tried ID goes into the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + (resourceName))
    }

    override fun initObservers() {
        // Reading packageHelperLazy.value creates the InstalledAppsRepository at this point; its
        // context is used for the permission check.
        val permissionHelper = packageHelperLazy.value
        // From API 30 on, QUERY_ALL_PACKAGES is checked; when it is not granted, a request with
        // code 1001 is made and this call returns without starting the loader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val granted = permissionHelper.context.checkSelfPermission(Manifest.permission.QUERY_ALL_PACKAGES) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestPermissions(arrayOf(Manifest.permission.QUERY_ALL_PACKAGES), 1001)
                }
                return
            }
        }
        // Below API 30, or with the permission granted, the loader runs in lifecycleScope, so its
        // coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            SplitTunnelingLoader(this@SplitTunnelingActivity).run()
        }
    }

    /**
     * Each SplitTunnelingSupplier is cast to a function type so lazy can call it on first access;
     * index 0 supplies the RulePreferences, index 1 the InstalledAppsRepository.
     */
    val settingsLazy = lazy(SplitTunnelingSupplier(this,0) as () -> RulePreferences)
    val packageHelperLazy = lazy(SplitTunnelingSupplier(this,1) as () -> InstalledAppsRepository)
    val settings: RulePreferences get() = settingsLazy.value

    override fun initState(savedInstanceState: Bundle?) {
        // VIP counts as active only while vip_expiration_time, default 0, is strictly greater than
        // device time plus the offset.
        val nowTime = System.currentTimeMillis() + AppGlobals.timeOffset()
        val hasVip = PrefsReader.readLong(
            0L,
            e_2.i(),
            "vip_expiration_time"
        ) > nowTime
        if (hasVip) {
            // Skip VPN takes precedence: if both stored flags are true, use-VPN-only is cleared
            // both in storage and in memory.
            skipVpnEnabled = settings.prefs.getBoolean("skip_vpn_Switch", false)
            // The two modes exclude each other
            if (skipVpnEnabled) {
                settings.setUseVpnOnlySwitch(false)
                useVpnOnlyEnabled = false
            } else {
                useVpnOnlyEnabled = settings.prefs.getBoolean("use_vpn_only_Switch", false)
            }
        } else {
            // Without VIP both flags are cleared in memory and in RulePreferences, so earlier
            // choices do not survive expiry.
            skipVpnEnabled = false
            useVpnOnlyEnabled = false
            settings.setSkipVpnSwitch(false)
            settings.setUseVpnOnlySwitch(false)
        }
        binding?.apply {
            // Switches are drawn from the in-memory flags after the stored values have been
            // settled above.
            CustomSwitch.setChecked(skipSwitch, skipVpnEnabled)
            CustomSwitch.setChecked(useSwitch, useVpnOnlyEnabled)
        }
        binding?.apply {
            BottomDialog.setDebouncedClickListener(spiltBack, SplitTunnelClickListener(this@SplitTunnelingActivity, 0))
        }

        binding?.apply {
            // Each switch listener receives the switch itself plus index 0 for skip or 1 for
            // use-only; the rule rows get SplitTunnelClickListener indices 1 and 2, back uses 0.
            BottomDialog.setDebouncedClickListener(skipSwitch,SplitTunnelSwitchListener(this@SplitTunnelingActivity,skipSwitch,0))
            BottomDialog.setDebouncedClickListener(useSwitch,SplitTunnelSwitchListener(this@SplitTunnelingActivity,useSwitch,1))
            BottomDialog.setDebouncedClickListener(skipRuleLl,SplitTunnelClickListener(this@SplitTunnelingActivity,1))
            BottomDialog.setDebouncedClickListener(useRuleLl,SplitTunnelClickListener(this@SplitTunnelingActivity,2))
        }
    }

     /**
      * In-memory copies of the two switch states, settled in initState.
      */
     var skipVpnEnabled = false
     var useVpnOnlyEnabled = false

    fun applyRoutingMode() {
        // Reads the stored flags, not the in-memory fields, so it reflects whatever was last
        // written to RulePreferences; with both false, use_routing_mode is left as it was.
        val needGlobalMode =
            settings.prefs.getBoolean("use_vpn_only_Switch", false) ||
                    settings.prefs.getBoolean("skip_vpn_Switch", false)

        if (needGlobalMode) {
            e_2.i().putString("use_routing_mode", "global")
        }
        val nowTime = System.currentTimeMillis() + AppGlobals.timeOffset()
        val hasVip = PrefsReader.readLong(
            0L,
            e_2.i(),
            "vip_expiration_time"
        ) > nowTime
        // Posted only with an active VIP and a started service, whether or not either flag is on.
        if (hasVip && ServiceStatus.isStarted()) {
            EventBus.getDefault().post(ConnectEvent())
        }
    }

    /**
     * Entry totals, recomputed on every onResume.
     */
    var skipCount = 0
    var useCount = 0

    override fun onResume() {
        super.onResume()
        // skipCount sums the three getUse lists and is shown in useNum; useCount sums the three
        // getSkip lists and is shown in skipNum; e.g. 2 sites, 1 website and 3 apps under use show
        // "6 " with a trailing space.
        skipCount = settings.getUseSites().size + settings.getUseWebsites().size + settings.getUseAddedApps().size
        useCount = settings.getSkipSites().size + settings.getSkipWebsites().size + settings.getSkipAddedApps().size
        binding?.apply {
            useNum.text = skipCount.toString() + " "
            skipNum.text = useCount.toString() + " "
        }


        // Logged on every resume, including returns from the rule screens.
        Analytics.logEvent("split_pv", null)

    }
}
