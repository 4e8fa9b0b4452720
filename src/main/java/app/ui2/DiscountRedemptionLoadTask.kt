/*
 * Starts the activity's countdown timer toward expireTimeMillis; nothing happens when no timer is
 * set.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity

suspend fun DiscountRedemptionLoadTask(activity: DiscountRedemptionActivity) {
        activity.countDownTimer?.startTimer(activity.expireTimeMillis)
}
