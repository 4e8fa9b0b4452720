/*
 * Keeps the device's feedback-survey FCM topics in line with eligibility. A user who is not
 * exempt, has RU as first country or ru as locale language, and has feedback_key set gets both
 * daily_push topics; anyone else loses every recorded topic. The set last written is kept in
 * preferences and diffed against the target, so only differences cause Firebase calls.
 */
package app.telsalia

import app.async.AppPrefs
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale

object FeedbackTopicSync {

    val feedbackTopics = setOf("daily_push_1", "daily_push_2")

    fun syncFeedbackTopics() {
        var shouldSubscribe = false
        if (!NtpClock.isExempt) {
            val isRuCountry = AppPrefs.getFirstCountry().equals("RU", ignoreCase = true)
            val isRuLanguage = Locale.getDefault().language == "ru"
            if (isRuCountry || isRuLanguage) {
                if (com.bumptech.glide.e_2.i().getBoolean("feedback_key", false)) {
                    shouldSubscribe = true
                }
            }
        }

        // A missing key reads as an empty set, meaning no topics are recorded as subscribed.
        val currentSubscribed: Set<String> = com.bumptech.glide.e_2.i().sharedPreferences()
            .getStringSet("feedback_survey_subscribed_fcm_topics", emptySet()) ?: emptySet()

        if (shouldSubscribe) {
            // Example: stored {daily_push_1, old_topic} gives toSubscribe {daily_push_2} and
            // toUnsubscribe {old_topic}.
            val toSubscribe = feedbackTopics - currentSubscribed
            val toUnsubscribe = currentSubscribed - feedbackTopics

            // The tasks are asynchronous and their outcome is not inspected; the stored set is
            // written right after they are started.
            for (topic in toSubscribe) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            }
            for (topic in toUnsubscribe) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            }
            if (toSubscribe.isNotEmpty() || toUnsubscribe.isNotEmpty()) {
                com.bumptech.glide.e_2.i().putStringSet("feedback_survey_subscribed_fcm_topics", feedbackTopics)
            }
        } else {
            // Only topics recorded earlier are removed, so an already empty set makes no Firebase
            // calls.
            if (currentSubscribed.isNotEmpty()) {
                for (topic in currentSubscribed) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                        .addOnSuccessListener { }
                        .addOnFailureListener { }
                }
                com.bumptech.glide.e_2.i().putStringSet("feedback_survey_subscribed_fcm_topics", emptySet())
            }
        }
    }
}
