package com.pack.deeply.words.pages.activity

import android.content.Intent
import androidx.core.content.edit
import config.RewardItem
import utils.AppUtils

/**
 * Counts one watched ad of a reward level for RewardedTimeActivity: the level's count (from
 * [watched], the count when the level was tapped), today's total and the time of the reward,
 * which starts the cooldown. The watch that completes the level sets its count back to 0 and
 * opens the rewarded servers screen.
 */
class RewardFlowCallback(
    private val watched: Int,
    private val activity: RewardedTimeActivity,
    private val level: Int,
    private val item: RewardItem,
) : () -> Unit {
    override fun invoke() {
        val count = watched + 1
        RewardedTimeActivity.setWatchedCount(level, count)
        com.bumptech.glide.c_2.O().put("rewarded_watched_total_num", AppUtils.rewardedWatchedTotal() + 1)
        activity.sp.edit { putLong(RewardedTimeActivity.KEY_LAST_REWARD_AT, RewardedTimeActivity.serverNow()) }
        if (count >= item.requiredCount) {
            RewardedTimeActivity.setWatchedCount(level, 0)
            activity.startActivity(Intent(activity, RewardedServersActivity::class.java))
        }
        activity.startCountdown()
    }
}
