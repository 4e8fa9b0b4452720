/*
 * Handles the two buttons of KillSwitchActivity. Action 0 closes the page. Any other value opens a
 * system settings screen picked by API level: VPN settings from Android 9 (P) on, wireless
 * settings on 7 to 8.1, and the general settings page below 7.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.pack.deeply.words.pages.activity.KillSwitchActivity;

public final class KillSwitchClickListener implements View.OnClickListener {
    public final KillSwitchActivity activity;
    /**
     * 0 means close, and every other value opens settings.
     */
    public final int action;

    public KillSwitchClickListener(KillSwitchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        KillSwitchActivity activity;
        Intent intent;
        switch (this.action) {
            case 0:
                activity = this.activity;
                activity.finish();
                return;
            default:
                activity = this.activity;
                activity.getClass();
                // Open the closest available system settings page
                try {
                    // Example: on API 26 the first test fails and the second passes, so
                    // ACTION_WIRELESS_SETTINGS is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        intent = new Intent(Settings.ACTION_VPN_SETTINGS);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent(Settings.ACTION_SETTINGS);
                    }
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}
