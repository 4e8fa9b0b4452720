/*
 * Builds AppFirebaseMessagingService with Robolectric and calls its callbacks directly. The first
 * test checks that onNewToken empties the stored feedback topic set. The second delivers a push
 * and walks from MainActivity's last tab to NotificationActivity, expecting the push's title in
 * the first row. Clicking that row marks push-1 read and lowers the unread count from 1 to 0.
 */
package com.pack.deeply.words.firebase

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.telsalia.NotificationCache
import backend.StandInBackend
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.NotificationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    /** A new token resyncs the feedback topics through the app's default FirebaseApp. */
    @Test
    fun aNewTokenUnsubscribesTheFeedbackTopicsOfAUserNoLongerAsked() {
        // The topic set is seeded, so an empty set afterwards shows the new token unsubscribed
        // from it.
        e_2.i().putStringSet("feedback_survey_subscribed_fcm_topics", setOf("daily_push_1"))
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onNewToken("new-token")
        assertEquals(emptySet<String>(), e_2.i().sharedPreferences().getStringSet("feedback_survey_subscribed_fcm_topics", null))
    }

    /** A received push is listed under mine → notifications; opening it marks it read. */
    @Test
    fun aReceivedPushLandsInTheNotificationListAndIsMarkedReadWhenOpened() {
        val backend = StandInBackend().start()
        // The property is set directly and cleared in the finally block, so a failed assertion
        // still stops the backend.
        System.setProperty("backend.url", backend.url)
        val app = RuntimeEnvironment.getApplication()
        // Gives the device a fixed ANDROID_ID for this run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "push-device")
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // The message id push-1 is the key later used to check the read state.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("push-1")
            .addData("title", "Weekend offer").addData("body", "Two free days").build())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val tabs = main.findViewById<TabLayout>(R.id.main_bottom)
            // tabCount - 1 selects the last tab, whatever the number of tabs.
            tabs.getTabAt(tabs.tabCount - 1)!!.select()
            // One second of looper time lets the selected tab's content show before its views are
            // clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // performClick returns true only when a click listener is set, so this also proves
            // that notificationRl handles clicks.
            assertTrue(main.findViewById<View>(R.id.notificationRl).performClick())
            // NotificationActivity is built from the intent MainActivity started, so it gets the
            // same extras.
            val list = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            val row = list.findViewById<RecyclerView>(R.id.notification_recycler).getChildAt(0)
            assertEquals("Weekend offer", row.findViewById<TextView>(R.id.item_notification_title).text.toString())
            // The push is still unread until its row is clicked.
            assertEquals(1, NotificationCache.unreadCountView.value)
            assertTrue(row.performClick())
            assertTrue(NotificationCache.isNotificationRead(list, "push-1"))
            assertEquals(0, NotificationCache.unreadCountView.value)
        } finally {
            backend.stop()
            System.clearProperty("backend.url")
        }
    }
}
