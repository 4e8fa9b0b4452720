/*
 * Sets the given builder's behavior field to 1 in place, with the WrongConstant lint check
 * suppressed for that assignment.
 */
package chartboost;

import notification.NotificationBuilder;

import android.annotation.SuppressLint;

public abstract class ChannelInitializer {
    @SuppressLint({"WrongConstant"})
    public static void enableChannel(NotificationBuilder notificationBuilder) {
        notificationBuilder.behavior = 1;
    }
}
