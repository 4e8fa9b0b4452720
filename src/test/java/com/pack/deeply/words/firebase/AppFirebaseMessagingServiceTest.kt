package com.pack.deeply.words.firebase

import com.bumptech.glide.e_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    /** A new token resyncs the feedback topics through the app's default FirebaseApp. */
    @Test
    fun aNewTokenUnsubscribesTheFeedbackTopicsOfAUserNoLongerAsked() {
        e_2.i().putStringSet("feedback_survey_subscribed_fcm_topics", setOf("daily_push_1"))
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onNewToken("new-token")
        assertEquals(emptySet<String>(), e_2.i().sharedPreferences().getStringSet("feedback_survey_subscribed_fcm_topics", null))
    }
}
