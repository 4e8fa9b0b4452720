package com.pack.deeply.words.pages.activity

import android.os.Looper
import androidx.core.content.edit
import com.pack.deeply.words.R
import config.RewardConfigHolder
import config.RewardItem
import dialog.RewardFlowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.AppUtils
import java.time.Duration

/** The rewarded grant as the rewarded time screen runs it: a level's watches, its cooldown and its reward. */
@RunWith(RobolectricTestRunner::class)
class RewardedTimeActivityTest {
    // Nothing in the program fills the holder yet (no config source names ads.rewarded), so the test gives one level.
    private val holder = RewardConfigHolder::class.java.getDeclaredField("config").apply { isAccessible = true }

    @After
    fun dropTheConfig() = holder.set(null, null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Taps the first level, then the flow dialog's [button]. */
    private fun tapLevelThen(activity: RewardedTimeActivity, button: Int) {
        assertTrue(shadowOf(activity.binding!!.accessTv01).checkedPerformClick())
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("rewarded_flow_0") as RewardFlowDialog
        dialog.requireView().findViewById<android.view.View>(button).performClick()
        idle()
    }

    @Test
    fun watchingTheLevelsAdsEarnsItsRewardAClosedFlowCountsNothing() {
        holder.set(null, RewardConfigHolder.Config(RewardConfigHolder.Ads(
            RewardConfigHolder.Rewarded(30, 5, listOf(RewardItem(120, 2))))))
        val activity = Robolectric.buildActivity(RewardedTimeActivity::class.java).setup().get()
        idle()
        val app = shadowOf(activity.application)

        tapLevelThen(activity, R.id.reward_flow_close)
        assertEquals(0, RewardedTimeActivity.watchedCount(0))
        assertEquals(0, AppUtils.rewardedWatchedTotal())

        tapLevelThen(activity, R.id.reward_flow_watch)
        assertEquals(1, RewardedTimeActivity.watchedCount(0))
        assertEquals(1, AppUtils.rewardedWatchedTotal())
        assertNull(app.nextStartedActivity)
        // The cooldown holds the level back until 30 s have passed.
        assertFalse(activity.binding!!.accessTv01.isEnabled)

        activity.sp.edit { putLong(RewardedTimeActivity.KEY_LAST_REWARD_AT, RewardedTimeActivity.serverNow() - 31_000) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapLevelThen(activity, R.id.reward_flow_watch)
        assertEquals(0, RewardedTimeActivity.watchedCount(0))
        assertEquals(2, AppUtils.rewardedWatchedTotal())
        assertEquals(RewardedServersActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
