/*
 * Handles taps on the two split-tunneling switches of SplitTunnelingActivity. Action 0 is the skip
 * switch; any other value is the use-only switch. Each tap first logs a click event through
 * NetworkProbe, then checks VIP as stored expiry greater than device time plus NTP offset. With
 * VIP, the tapped switch toggles, the activity flag flips and is saved, the other mode is turned
 * off if it was checked, and applyRoutingMode runs. Without VIP, the tapped mode is forced off
 * everywhere and a premium page opens instead.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.async.AppPrefs;
import layouts.ActivitySplitTunnelingBinding;
import prefs.PrefsHolder;
import prefs.PrefsReader;
import com.pack.deeply.words.pages.activity.SplitTunnelingActivity;
import com.pack.deeply.words.view.CustomSwitch;
import app.billing.NetworkProbe;

public final class SplitTunnelSwitchListener implements View.OnClickListener {
    public final SplitTunnelingActivity activity;
    /**
     * The tapped switch. It is toggled only on the VIP path; the non-VIP path unchecks through the
     * binding instead.
     */
    public final CustomSwitch toggle;
    /**
     * 0 handles the skip switch, and any other value the use-only switch.
     */
    public final int action;

    public SplitTunnelSwitchListener(SplitTunnelingActivity activity, CustomSwitch toggle, int action) {
        this.action = action;
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(View view) {
        SplitTunnelingActivity activity2;
        ActivitySplitTunnelingBinding viewDataBinding;
        CustomSwitch customSwitch;
        switch (this.action) {
            case 0:
                // Logged before the VIP check, so every tap is counted, including taps from
                // non-VIP users.
                NetworkProbe networkProbe = new NetworkProbe();
                networkProbe.register("skipvpn_click", new EventBundleLambda(19));
                networkProbe.flushLogs();
                long currentTimeMillis = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs();
                kotlin.Lazy<PrefsHolder> prefsHolder = PrefsHolder.instance;
                // A missing expiry reads as 0, which counts as non-VIP whenever the corrected time
                // is positive.
                long vipExpirationTime = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time");
                if ((vipExpirationTime > currentTimeMillis)) {
                    // The view flips first, then the activity flag is inverted and written to
                    // settings.
                    this.toggle.toggle();
                    activity2 = this.activity;
                    activity2.setSkipVpnEnabled(!activity2.getSkipVpnEnabled());
                    activity2.getSettings().setSkipVpnSwitch(activity2.getSkipVpnEnabled());
                    activity2 = this.activity;
                    // The two modes exclude each other: turning one on turns the other off
                    if (activity2.getSkipVpnEnabled() && (viewDataBinding = (ActivitySplitTunnelingBinding) activity2.binding) != null && (customSwitch = viewDataBinding.useSwitch).checked) {
                        activity2.setUseVpnOnlyEnabled(false);
                        CustomSwitch.setChecked(customSwitch, false);
                        activity2.getSettings().setUseVpnOnlySwitch(false);
                    }
                    // Called after both modes are settled, so it sees the final combination. The
                    // non-VIP path never calls it.
                    activity2.applyRoutingMode();
                    return;
                }
                activity2 = this.activity;
                // Non-VIP: skip mode is forced off in the flag, the switch view (if a binding
                // exists) and settings before the premium page opens.
                activity2.setSkipVpnEnabled(false);
                viewDataBinding = (ActivitySplitTunnelingBinding) activity2.binding;
                if (viewDataBinding != null) {
                    CustomSwitch.setChecked(viewDataBinding.skipSwitch, false);
                }
                activity2.getSettings().setSkipVpnSwitch(false);
                Intent createPremiumIntentByConfig = AppPrefs.createPremiumIntentByConfig(activity2, "skipvpn", false);
                activity2.startActivity(createPremiumIntentByConfig);
                return;
            default:
                NetworkProbe networkProbe2 = new NetworkProbe();
                networkProbe2.register("vpnonly_click", new EventBundleLambda(20));
                networkProbe2.flushLogs();
                long currentTimeMillis2 = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs();
                kotlin.Lazy<PrefsHolder> prefsHolder2 = PrefsHolder.instance;
                long vipExpirationTime2 = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time");
                // Example: skip on, use-only off, and a VIP taps use-only. Use-only becomes true;
                // skipSwitch is checked, so skip is turned off in flag, view and settings, and
                // routing is applied with only use-only on. If the binding is null, skip is left
                // as it was.
                if ((vipExpirationTime2 > currentTimeMillis2)) {
                    this.toggle.toggle();
                    activity2 = this.activity;
                    activity2.setUseVpnOnlyEnabled(!activity2.getUseVpnOnlyEnabled());
                    activity2.getSettings().setUseVpnOnlySwitch(activity2.getUseVpnOnlyEnabled());
                    activity2 = this.activity;
                    if (activity2.getUseVpnOnlyEnabled() && (viewDataBinding = (ActivitySplitTunnelingBinding) activity2.binding) != null
                            && (customSwitch = viewDataBinding.skipSwitch).checked) {
                        activity2.setSkipVpnEnabled(false);
                        CustomSwitch.setChecked(customSwitch, false);
                        activity2.getSettings().setSkipVpnSwitch(false);
                    }
                    // Runs on every VIP tap, including one that turns use-only off.
                    activity2.applyRoutingMode();
                    return;
                }
                activity2 = this.activity;
                // Non-VIP reset of use-only mode. It mirrors the skip branch, with settings
                // written before the view.
                activity2.setUseVpnOnlyEnabled(false);
                activity2.getSettings().setUseVpnOnlySwitch(false);
                viewDataBinding = (ActivitySplitTunnelingBinding) activity2.binding;
                if (viewDataBinding != null) {
                    CustomSwitch.setChecked(viewDataBinding.useSwitch, false);
                }
                Intent createPremiumIntentByConfig2 = AppPrefs.createPremiumIntentByConfig(activity2, "vpnonly", false);
                // Opened with the "vpnonly" tag, unlike the skip branch's "skipvpn".
                activity2.startActivity(createPremiumIntentByConfig2);
                return;
        }
    }
}
