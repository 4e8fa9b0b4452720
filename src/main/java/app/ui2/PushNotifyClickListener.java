/*
 * Click handler for the push notification rows. Each click asks the activity to check notification
 * permission and hands it a PushSwitchRunner for one switch on the captured item. Rows 0 and 1 map
 * to the unsecure switch, and row 2 and any other value map to the all switch.
 */
package app.ui2;

import android.view.View;

import com.pack.deeply.words.pages.activity.PushNotifyActivity;

import app.binding.NotificationItem;

public final class PushNotifyClickListener implements View.OnClickListener {
    // Selects which switch row this listener belongs to
    public final int which;
    public final PushNotifyActivity $this_runOnUiThread;
    public final NotificationItem $holder;

    public PushNotifyClickListener(PushNotifyActivity pushNotifyActivity, NotificationItem notificationItem, int which) {
        this.which = which;
        this.$this_runOnUiThread = pushNotifyActivity;
        this.$holder = notificationItem;
    }

    @Override
    public final void onClick(View view) {
        PushNotifyActivity pushNotifyActivity = this.$this_runOnUiThread;
        NotificationItem notificationItem = this.$holder;
        switch (this.which) {
            // Row 0 passes runner code 3, which falls into PushSwitchRunner's default branch and
            // so targets the unsecure switch.
            case 0:
                pushNotifyActivity.checkNotificationPermission(new PushSwitchRunner(notificationItem, 3));
                return;
            case 1:
                pushNotifyActivity.checkNotificationPermission(new PushSwitchRunner(notificationItem, 2));
                return;
            case 2:
                // Row 2 passes runner code 0, which targets the all switch.
                pushNotifyActivity.checkNotificationPermission(new PushSwitchRunner(notificationItem, 0));
                return;
            default:
                pushNotifyActivity.checkNotificationPermission(new PushSwitchRunner(notificationItem, 1));
                return;
        }
    }
}
