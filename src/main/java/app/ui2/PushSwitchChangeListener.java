/*
 * Change callback for one of two notification switches. It receives the new checked state, stores
 * it under the matching key and applies the same value to that switch on the captured item.
 */
package app.ui2;

import com.pack.deeply.words.view.CustomSwitch;

import app.binding.NotificationItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PushSwitchChangeListener implements Function1 {
    // 0 handles the "all" switch, other values the "unsecure" switch
    public final int which;
    public final NotificationItem $holder;

    public PushSwitchChangeListener(NotificationItem notificationItem, int which) {
        this.which = which;
        this.$holder = notificationItem;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationItem notificationItem = this.$holder;
        // The argument must be a Boolean; null or another type throws here, before anything is
        // stored or set.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.which) {
            case 0:
                com.bumptech.glide.e_2.i().putBoolean("notify_all_switch", booleanValue);
                CustomSwitch.setChecked(notificationItem.allowAllSwitch, booleanValue);
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.e_2.i().putBoolean("notify_unsecure_switch", booleanValue);
                CustomSwitch.setChecked(notificationItem.unsecureSwitch, booleanValue);
                return Unit.INSTANCE;
        }
    }
}
