/*
 * Callback that calls refreshNotifications on the captured NotificationActivity when invoked, then
 * returns Unit.
 */
package app.ui2;

import com.pack.deeply.words.pages.activity.NotificationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationActionRunner implements Function0 {
    // Selects which of the shared callbacks this instance stands for
    public final int which;
    public final NotificationActivity $this_runOnUiThread;

    public NotificationActionRunner(NotificationActivity notificationActivity, int which) {
        this.which = which;
        this.$this_runOnUiThread = notificationActivity;
    }

    @Override
    public final Object invoke() {
        NotificationActivity notificationActivity = this.$this_runOnUiThread;
        // Case 0 and the default branch run the same call, so every int value of which, negatives
        // included, ends in refreshNotifications.
        switch (this.which) {
            case 0:
                notificationActivity.refreshNotifications();
                return Unit.INSTANCE;
            default:
                notificationActivity.refreshNotifications();
                return Unit.INSTANCE;
        }
    }
}
