/*
 * Brings the device's FCM topic subscriptions into line with the VIP state. It loads the purchase
 * history, picks the wanted topics from the days left until the stored VIP expiry and from yearly
 * products, and diffs them against the set saved under "fcm_vip_topics_subscribed". It then
 * subscribes and unsubscribes the differences and saves the new set. When no product id starts
 * with ufo_ or ru_, every saved topic is unsubscribed and the saved set is cleared.
 */
package app.vip

import app.async.AppPrefs
import app.billing.BillingManager
import app.billing.ThirdPayHistoryOrder
import app.bootstrap.DispatchLambda
import prefs.PrefsReader
import app.tasks.TaskListener
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Keeps the FCM topic subscriptions of VIP users in line with the VIP state.
 */
object VipTopicSync {

    /**
     * Once a topic from this set is in the saved set, the intersection below carries it into every
     * later set, even after hasYearly turns false.
     */
    @JvmField
    val vipYearTopics: Set<String> = setOf("VIP_year")

    suspend fun syncTopics() {
        // Cached products first, else load them; any failure counts as no products.
        val fallbackProducts: List<ThirdPayHistoryOrder>? = try {
            val cached = BillingManager.thirdPayHistory
            cached ?: BillingManager.loadThirdPayHistory()
        } catch (e: Exception) {
            null
        }

        // A null from a failed load or an empty cache and load takes the same teardown path as a
        // history with no qualifying product.
        if (fallbackProducts == null || fallbackProducts.none {
                it.productId.startsWith("ufo_", ignoreCase = true) || it.productId.startsWith("ru_", ignoreCase = true)
            }
        ) {
            // No VIP product: drop every stored topic subscription.
            val previousSubscriptions = com.bumptech.glide.e_2.i().sharedPreferences()
                .getStringSet("fcm_vip_topics_subscribed", emptySet()) ?: emptySet()
            for (topic in previousSubscriptions) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnSuccessListener(TaskListener(DispatchLambda(21)))
                    .addOnFailureListener(TaskListener(29))
            }
            if (previousSubscriptions.isNotEmpty()) {
                com.bumptech.glide.e_2.i().putStringSet("fcm_vip_topics_subscribed", emptySet())
            }
            return
        }

        val vipLevels = LinkedHashSet<String>()

        val currentTime = System.currentTimeMillis()
        // Expiry is compared against the clock plus the NTP offset; a missing expiry reads as 0
        // and so gives 0 days.
        val serverTime = currentTime + AppPrefs.getNtpOffsetMs()
        val expTime = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
        // Whole days left, rounded up.
        val remainingDays = if (expTime <= serverTime) 0L
        else (expTime - serverTime + 86399999L) / 86400000L

        // The bands overlap and leave gaps: 0 or 1 day gives vip_1 and VIP_5, 2 to 5 gives VIP_5
        // alone, and 6 or over 15 gives nothing. For example, 1.5 days left rounds up to 2 and
        // yields only VIP_5.
        if (remainingDays in 0L..1L) vipLevels += "vip_1"
        if (remainingDays in 0L..5L) vipLevels += "VIP_5"
        if (remainingDays in 7L..15L) vipLevels += "VIP_7"

        val hasYearly = fallbackProducts.any { it.productId.startsWith("yearly", ignoreCase = true) }
        if (hasYearly) vipLevels += "VIP_year"

        val previousSubscriptions = com.bumptech.glide.e_2.i().sharedPreferences()
            .getStringSet("fcm_vip_topics_subscribed", emptySet()) ?: emptySet()

        // A yearly topic once subscribed stays subscribed.
        val newSubscriptions = vipLevels + (previousSubscriptions intersect vipYearTopics)
        // With saved {vip_1, VIP_year} and levels {VIP_5}, the new set is {VIP_5, VIP_year}, so
        // VIP_5 is added and vip_1 removed.
        val toAdd = newSubscriptions - previousSubscriptions
        val toRemove = previousSubscriptions - newSubscriptions

        for (topic in toAdd) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnSuccessListener(TaskListener(DispatchLambda(22)))
                .addOnFailureListener(TaskListener(1))
        }
        for (topic in toRemove) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnSuccessListener(TaskListener(DispatchLambda(21)))
                .addOnFailureListener(TaskListener(29))
        }
        // The set is saved as soon as the requests are issued, without waiting for their
        // listeners.
        if (toAdd.isNotEmpty() || toRemove.isNotEmpty()) {
            com.bumptech.glide.e_2.i().putStringSet("fcm_vip_topics_subscribed", newSubscriptions)
        }
    }
}
