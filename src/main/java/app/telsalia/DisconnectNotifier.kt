/*
 * Handles a lost VPN connection: stops the VPN service, cancels the pending reconnect and retry
 * jobs, resets lastDisconnectTime, and, when notifications can be shown, posts a high-priority
 * alert. Tapping that alert reopens LaunchActivity with restart_connect set to true. The job
 * handles and lastDisconnectTime are public vars on this object, so any code holding them shares
 * the state this method clears. The notification channel is created on first use on Android O and
 * later.
 */
package app.telsalia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.bootstrap.ScopeExceptionHandler
import app.events.NotificationChannels
import app.probe.VpnManager
import app.vip.ChannelConfigurer
import app.work.AppContextHolder
import com.inmobi.media.Xp
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object DisconnectNotifier {
    var lastDisconnectTime = 0L

    var reconnectJob: Job? = null

    var retryJob: Job? = null

    const val retryLimit = 10

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; work runs on
     * the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ScopeExceptionHandler(CoroutineExceptionHandler, 18))

    val channelLazy = lazy(Xp(23))
    val managerLazy = lazy(Xp(23))
    val statusLazy = lazy(Xp(24))

    /**
     * Both branches stop the VPN service, cancel both jobs and reset lastDisconnectTime to 0. Only
     * the branch where both notification checks pass posts a notification.
     */
    fun showDisconnectNotification() {
        // areNotificationsEnabled reflects the user's per-app switch, which can be off even when
        // the permission check passes.
        if (NtpClock.hasNotificationPermission(AppContextHolder.getApplication()) &&
            NotificationManagerCompat.from(AppContextHolder.getApplication()).areNotificationsEnabled()) {

            // The reason string differs between the two branches, so logs can tell whether a
            // notification was attempted.
            VpnManager.stopVpnService(1, "free_random_disconnect_with_notification")
            reconnectJob?.cancel(null)
            lastDisconnectTime = 0L
            retryJob?.cancel(null)

            val context = AppContextHolder.getApplication()
            val appContext = context.applicationContext

            // Channels exist only from API 26; on older versions NotificationCompat ignores the
            // channel id given to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager

                // The channel is created once and reused afterwards; Android ignores most later
                // changes to an existing channel, so edits in configure reach only fresh installs
                // or a deleted channel.
                if (ChannelConfigurer.findChannel(manager, "disconnect_alerts") == null) {
                    NotificationChannels.ensureChannelGroup(manager)
                    val channel: NotificationChannel = ChannelConfigurer.createChannel("disconnect_alerts")
                    ChannelConfigurer.configure(channel)
                    manager.createNotificationChannel(channel)
                }
            }

            val intent = Intent(appContext, LaunchActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing LaunchActivity
                // rather than stacking a new one; NEW_TASK is needed because the start comes from
                // an application context.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("restart_connect", true)
            }

            // FLAG_UPDATE_CURRENT refreshes extras on an existing PendingIntent with this request
            // code; FLAG_IMMUTABLE is mandatory when targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                appContext,
                41001,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(appContext, "disconnect_alerts")
            builder.setSmallIcon(R.drawable.icon_logo)
            builder.setContentTitle(context.getString(R.string.connection_lost))
            builder.setContentText(context.getString(R.string.tap_to_reconnect))
            // auto cancel
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            // high priority
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification: Notification = builder.build()

            // Reusing id 41001 replaces any earlier disconnect notification instead of adding a
            // second one.
            NotificationManagerCompat.from(appContext).notify(41001, notification)
        } else {

            VpnManager.stopVpnService(1, "free_random_disconnect_no_notification_permission")
            reconnectJob?.cancel(null)
            lastDisconnectTime = 0L
            retryJob?.cancel(null)
        }
    }

}
