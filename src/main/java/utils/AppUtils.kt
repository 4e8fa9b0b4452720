package utils

import core.AppGlobals

/** App-wide values the reward screen reads. */
object AppUtils {

    /** Rewarded ads watched today over all levels (reset with the per-level counts each day). */
    fun rewardedWatchedTotal(): Int = com.bumptech.glide.c_2.O().getInt("rewarded_watched_total_num", 0)

    /** Network time minus local time in ms. */
    fun serverTimeOffset(): Long = AppGlobals.timeOffset()
}
