/*
 * Handles three buttons of SplitTunnelingActivity. Action 0 closes the page. Action 1 and any
 * other value open AddRulesActivity with add_type 0 or 1, but only while the stored VIP expiry is
 * later than the NTP-corrected time. Without an active VIP, the matching mode (skip for 1,
 * use-only otherwise) is switched off in the activity flag, the switch view and the saved
 * settings. A premium page from AppPrefs.createPremiumIntentByConfig then opens, tagged "skipvpn"
 * or "vpnonly".
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.async.AppPrefs;
import layouts.ActivitySplitTunnelingBinding;
import prefs.PrefsHolder;
import prefs.PrefsReader;
import com.pack.deeply.words.pages.activity.AddRulesActivity;
import com.pack.deeply.words.pages.activity.SplitTunnelingActivity;
import com.pack.deeply.words.view.CustomSwitch;

public final class SplitTunnelClickListener implements View.OnClickListener {
    public final SplitTunnelingActivity activity;
    /**
     * 0 closes, 1 manages the skip list, and any other value manages the use-only list.
     */
    public final int action;

    public SplitTunnelClickListener(SplitTunnelingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SplitTunnelingActivity activity2;
        ActivitySplitTunnelingBinding viewDataBinding;
        switch (this.action) {
            case 0:
                activity2 = this.activity;
                activity2.finish();
                return;
            case 1:
                activity2 = this.activity;
                // The device clock plus the NTP offset from AppPrefs gives the time the VIP expiry
                // is compared against.
                long currentTimeMillis = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs();
                kotlin.Lazy<PrefsHolder> prefsHolder = PrefsHolder.instance;
                // A missing key reads as 0, which fails the test against any positive current
                // time, so no stored expiry means non-VIP. The test is strictly greater: an expiry
                // equal to the current time counts as expired. Example: expiry 5000 with current
                // time 5000 is not VIP.
                long vipExpirationTime = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time");
                if (vipExpirationTime > currentTimeMillis) {
                    activity2.getClass();
                    Intent intent = new Intent(activity2, AddRulesActivity.class);
                    // add_type 0 in this branch; the default branch passes 1 for the use-only
                    // list.
                    intent.putExtra("add_type", 0);
                    activity2.startActivity(intent);
                    return;
                }
                // Not a VIP: reset the switch and open the premium page instead
                activity2.setSkipVpnEnabled(false);
                // The switch view is unchecked only if the binding exists. The flag and settings
                // are reset either way.
                viewDataBinding = (ActivitySplitTunnelingBinding) activity2.binding;
                if (viewDataBinding != null) {
                    CustomSwitch.setChecked(viewDataBinding.skipSwitch, false);
                }
                activity2.getSettings().setSkipVpnSwitch(false);
                // Opened only after all three places are reset, so returning from the premium page
                // finds skip mode off.
                Intent createPremiumIntentByConfig = AppPrefs.createPremiumIntentByConfig(activity2, "skipvpn", false);
                activity2.startActivity(createPremiumIntentByConfig);
                return;
            default:
                activity2 = this.activity;
                long currentTimeMillis2 = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs();
                kotlin.Lazy<PrefsHolder> prefsHolder2 = PrefsHolder.instance;
                long vipExpirationTime2 = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time");
                // Same VIP test as case 1: the expiry must be strictly later than the corrected
                // current time.
                if (vipExpirationTime2 > currentTimeMillis2) {
                    activity2.getClass();
                    Intent intent2 = new Intent(activity2, AddRulesActivity.class);
                    intent2.putExtra("add_type", 1);
                    activity2.startActivity(intent2);
                    return;
                } else {
                    // Resets use-only mode like case 1 resets skip mode. The settings are written
                    // before the view here, which makes no difference to the result.
                    activity2.setUseVpnOnlyEnabled(false);
                    activity2.getSettings().setUseVpnOnlySwitch(false);
                    viewDataBinding = (ActivitySplitTunnelingBinding) activity2.binding;
                    if (viewDataBinding != null) {
                        CustomSwitch.setChecked(viewDataBinding.useSwitch, false);
                    }
                    // Tagged "vpnonly" so the premium page gets a different source than the skip
                    // branch.
                    Intent createPremiumIntentByConfig2 = AppPrefs.createPremiumIntentByConfig(activity2, "vpnonly", false);
                    activity2.startActivity(createPremiumIntentByConfig2);
                    return;
                }
        }
    }
}
