/*
 * Callback that flips one notification switch on the captured item when invoked; which picks the
 * switch.
 */
package app.ui2;

import app.binding.NotificationItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PushSwitchRunner implements Function0 {
    // 0 and 1 toggle the "all" switch, other values the "unsecure" switch
    public final int which;
    public final NotificationItem $holder;

    public PushSwitchRunner(NotificationItem notificationItem, int which) {
        this.which = which;
        this.$holder = notificationItem;
    }

    @Override
    public final Object invoke() {
        NotificationItem notificationItem = this.$holder;
        // PushNotifyClickListener passes codes 0 to 3. Any other int, negatives included, also
        // toggles the unsecure switch.
        switch (this.which) {
            case 0:
                notificationItem.allowAllSwitch.toggle();
                return Unit.INSTANCE;
            case 1:
                notificationItem.allowAllSwitch.toggle();
                return Unit.INSTANCE;
            case 2:
                notificationItem.unsecureSwitch.toggle();
                return Unit.INSTANCE;
            default:
                notificationItem.unsecureSwitch.toggle();
                return Unit.INSTANCE;
        }
    }
}
