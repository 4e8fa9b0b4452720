/*
 * Turns each incoming push into a system notification on the "fcm_push_messages_high" channel and
 * appends it to the locally cached notification list. onMessageReceived stops early when
 * permission is missing, notifications are off or there is no text. It then builds an intent that
 * carries the whole data map to the target screen, and it keys the notification and its
 * PendingIntent by one id derived from the message id. onNewToken only triggers a topic sync.
 */
package com.pack.deeply.words.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.async.AppPrefs
import app.events.NotificationChannels
import app.telsalia.FeedbackTopicSync
import app.telsalia.NotificationCache
import app.telsalia.NotificationItem
import app.telsalia.NtpClock
import app.telsalia.SaveNotificationsJob
import app.resources.DrawableResources
import app.resources.StringResourceIds
import app.vip.ChannelConfigurer
import app.vip.PushIntentHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.activity.MainActivity
import notifications.NotificationBuilder
import notifications.NotificationHelper
import notifications.NotificationStyle
import kotlin.math.abs

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val context = applicationContext

        if (!NtpClock.hasNotificationPermission(context)) return

        val notificationHelper = NotificationHelper(context)

        if (!notificationHelper.areNotificationsEnabled()) return

        // The message builds and caches its notification payload on first use
        val notification = message.notification

        // The notification payload wins over the data map; "title" and "body" in the data are read
        // only when that payload or its field is null.
        val notificationTitle: String? = notification?.title ?: message.data["title"]

        val notificationMessage: String? = notification?.body ?: message.data["body"]

        if (notificationTitle.isNullOrBlank() && notificationMessage.isNullOrBlank()) return

        // A blank or missing title falls back to the app name, so a push with only the body "Hi"
        // is titled with the app name.
        val safeTitle = notificationTitle?.takeIf { it.isNotBlank() }
            ?: context.getString(StringResourceIds.app_name)

        val safeMessage = notificationMessage.orEmpty()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel is created only when none exists yet, after its channel group.
            if (ChannelConfigurer.findChannel(manager, "fcm_push_messages_high") == null) {

                NotificationChannels.ensureChannelGroup(manager)

                val channel = ChannelConfigurer.createChannel("fcm_push_messages_high").apply {

                    ChannelConfigurer.configure(this)

                }

                manager.createNotificationChannel(channel)

            }
        }

        val messageId = message.messageId

        // Without a message id, the current time truncated to Int is used. The same id is the
        // PendingIntent request code, so a repeated message id updates the earlier PendingIntent's
        // extras.
        val notificationId = messageId?.hashCode()?.let(::abs) ?: System.currentTimeMillis().toInt()

        val dailyPushIds = PushIntentHandler.dailyPushIds

        val messageData: Map<String, String?> = message.data

        val actionType = messageData["action_type"].orEmpty()

        val fcmDefaultSubject = messageData["subject"].takeIf { !it.isNullOrBlank() } ?: "unknown"

        val deepLinkUrl: String? = messageData["url"]

        // An action_type of "vip" opens the premium screen from config; every other value,
        // including empty, opens MainActivity.
        val intent = if (actionType == "vip") {
            AppPrefs.createPremiumIntentByConfig(context, "fcm_push", false)
        } else {
            Intent(context, MainActivity::class.java)
        }.apply {
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
            // SINGLE_TOP reuses a running instance instead of stacking a new one.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )

            messageData.forEach { (key, value) ->
                putExtra(key, value)
            }

            // These extras are written after the data map, so they replace any data entries that
            // have the same key.
            message.messageId
                ?.let { messageId ->
                    putExtra("google.message_id", messageId)
                }

            message.from?.let { sender ->
                putExtra("from", sender)
            }
        }

        // Android 12 and up require a mutability flag here, and FLAG_IMMUTABLE keeps the intent's
        // content fixed once it is created.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationBuilder(context, "fcm_push_messages_high")
        builder.notification.icon = DrawableResources.icon_logo
        builder.contentTitle = NotificationBuilder.limitText(safeTitle)
        builder.contentText = NotificationBuilder.limitText(safeMessage)
        val style = NotificationStyle(2)
        style.bigText = NotificationBuilder.limitText(safeMessage)
        builder.setStyle(style)
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        builder.contentIntent = pendingIntent
        builder.priority = 1
        val builtNotification = builder.build()
        NotificationHelper(context).notify(builtNotification, notificationId)

        // The push joins the notification list the mine tab opens; a redelivery replaces its entry.
        NotificationCache.loadCache(context)
        // When messageId is null no entry matches, so nothing is removed and the new entry takes
        // the notification id as its id.
        val items = ArrayList(NotificationCache.cachedItems.filter { it.id != messageId })
        // A sentTime of zero or below is replaced by the current time.
        items.add(NotificationItem(messageId ?: notificationId.toString(), safeTitle, "", safeMessage, "", message.sentTime.takeIf { it > 0 } ?: System.currentTimeMillis(), false))
        SaveNotificationsJob(this, null, items, Gson().toJson(items)).run()
    }

    /**
     * The new token itself is not stored or sent here, and nothing happens while
     * SoApplication.isEnabled is false.
     */
    override fun onNewToken(token: String) {
        if (!SoApplication.isEnabled) return
        FeedbackTopicSync.syncFeedbackTopics()
    }
}
