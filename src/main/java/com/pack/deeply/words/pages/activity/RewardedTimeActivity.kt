/*
 * Offers up to three reward levels, each granting some minutes after a required number of ad
 * watches, and decides which level buttons can be pressed. initObservers reads the reward config,
 * keeps the three shortest levels and fills the level cards; initState wires the click listeners
 * and builds the highlighted texts. updateButtons recomputes the enabled state from three things:
 * the daily total, the per-level watch counters and the cooldown since the last reward stored in
 * the "rewarded_time" preferences. startCountdown repeats that check every second. onRewardClick
 * opens RewardFlowDialog with the level's progress and a RewardFlowCallback that holds this
 * activity. EventBus registration in onCreate is paired with unregistering in onDestroy, which
 * also cancels the countdown.
 */
package com.pack.deeply.words.pages.activity

import unnamed.BottomDialog
import app.billing.NetworkProbe
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.pack.deeply.words.R
import com.pack.deeply.words.base.BaseActivity
import config.RewardConfigHolder
import config.RewardItem
import databinding.RewardedTimeBinding
import dialog.EyesBreakConfirmDialog
import dialog.RewardFlowDialog
import app.message.PaySuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.AppUtils
import utils.SpanTextUtils
import utils.StyledSpan
import java.util.Calendar
import kotlin.math.max

class RewardedTimeActivity : BaseActivity<RewardedTimeBinding>() {
    /**
     * Replaced in initState by the "reward_source" extra and sent as "from" with the "reward_pv"
     * event on each resume.
     */
    private var rewardSource: String = "home"

    /**
     * Holds at most three levels, sorted ascending by minutes; list index, card index and button
     * index (0..2) all refer to the same level.
     */
    private var rewards: List<RewardItem> = emptyList()
    /**
     * Minimum gap between rewards used by canWatch; initObservers overwrites this default from
     * config.
     */
    private var cooldownSec: Int = 30

    /**
     * Daily cap on total watches; it stays 0 until initObservers sets it, and while it is 0
     * canWatch returns false for every level.
     */
    private var dailyLimit: Int = 0
    /**
     * Wall-clock millis of the last refresh, used to throttle unforced refreshRewards calls.
     */
    private var lastRefreshAt: Long = 0L
    /**
     * Only one countdown loop runs at a time, because startCountdown cancels the previous job
     * before launching a new one.
     */
    private var countdownJob: Job? = null

    private val confirmDialog by lazy { EyesBreakConfirmDialog(this@RewardedTimeActivity) }
    private val contentTypeface by lazy {
        // The non-null assertion throws if the font resource cannot be loaded.
        ResourcesCompat.getFont(this@RewardedTimeActivity, R.font.inter_medium)!!
    }
    private val highlightColor by lazy {
        ContextCompat.getColor(this@RewardedTimeActivity, R.color.C_F4914D)
    }
    private val premiumColor by lazy {
        ContextCompat.getColor(this@RewardedTimeActivity, R.color.C_FF933F)
    }

    /**
     * Stores "day_key" and KEY_LAST_REWARD_AT; it is internal so code elsewhere in the module can
     * read or write the last-reward time.
     */
    internal val sp by lazy {
        getSharedPreferences("rewarded_time", Context.MODE_PRIVATE)
    }

    override fun createBinding(): RewardedTimeBinding {
        val root = layoutInflater.inflate(R.layout.activity_rewarded_time, null, false)

        // Fails the same way a generated view binding does when a view is missing
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T {
            return android.support.v4.media.session.b_2.m(id, root) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        }

        val accessTv01 = requireView<AppCompatTextView>(R.id.access_tv_01)
        val accessTv02 = requireView<AppCompatTextView>(R.id.access_tv_02)
        val accessTv03 = requireView<AppCompatTextView>(R.id.access_tv_03)
        val closeIv = requireView<AppCompatImageView>(R.id.close_iv)
        // Views the binding does not keep are still looked up, so a missing id fails here at
        // inflation rather than later.
        requireView<LinearLayout>(R.id.count_down_ll)
        requireView<AppCompatTextView>(R.id.countdown_title_tv)
        val eventDes01 = requireView<AppCompatTextView>(R.id.event_des_01)
        val eventDes02 = requireView<AppCompatTextView>(R.id.event_des_02)
        val eventDes03 = requireView<AppCompatTextView>(R.id.event_des_03)
        requireView<AppCompatImageView>(R.id.event_iv_01)
        requireView<AppCompatImageView>(R.id.event_iv_02)
        requireView<AppCompatImageView>(R.id.event_iv_03)
        val eventTitle01 = requireView<AppCompatTextView>(R.id.event_title_01)
        val eventTitle02 = requireView<AppCompatTextView>(R.id.event_title_02)
        val eventTitle03 = requireView<AppCompatTextView>(R.id.event_title_03)
        val getRewardSubTitle = requireView<AppCompatTextView>(R.id.get_reward_sub_title)
        requireView<AppCompatTextView>(R.id.get_reward_title)
        val premiumDes = requireView<AppCompatTextView>(R.id.premium_des)
        val premiumIv = requireView<AppCompatImageView>(R.id.premium_iv)
        requireView<AppCompatTextView>(R.id.premium_title)
        val rewardedEventCl01 = requireView<ConstraintLayout>(R.id.rewarded_event_cl_01)
        val rewardedEventCl02 = requireView<ConstraintLayout>(R.id.rewarded_event_cl_02)
        val rewardedEventCl03 = requireView<ConstraintLayout>(R.id.rewarded_event_cl_03)
        val tv01 = requireView<AppCompatTextView>(R.id.tv_01)
        val tv02 = requireView<AppCompatTextView>(R.id.tv_02)
        val tv03 = requireView<AppCompatTextView>(R.id.tv_03)
        val tv04 = requireView<AppCompatTextView>(R.id.tv_04)
        val tv05 = requireView<AppCompatTextView>(R.id.tv_05)
        val tv06 = requireView<AppCompatTextView>(R.id.tv_06)

        // Arguments are positional, so their order must match the RewardedTimeBinding constructor;
        // swapping two views of the same type would still compile.
        return RewardedTimeBinding(
            root as ConstraintLayout,
            accessTv01,
            accessTv02,
            accessTv03,
            closeIv,
            eventDes01,
            eventDes02,
            eventDes03,
            eventTitle01,
            eventTitle02,
            eventTitle03,
            getRewardSubTitle,
            premiumDes,
            premiumIv,
            rewardedEventCl01,
            rewardedEventCl02,
            rewardedEventCl03,
            tv01,
            tv02,
            tv03,
            tv04,
            tv05,
            tv06
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for payEvent to receive PaySuccessEvent.
        EventBus.getDefault().register(this)
    }

    override fun initObservers() {

        lifecycleScope.launch {
            // A forced refresh bypasses the REFRESH_INTERVAL_MS throttle.
            refreshRewards(true)
        }

        val config = RewardConfigHolder.current()
        val data = config?.ads
        val settings = data?.rewarded
        // Any missing link in the config chain falls back to defaults of 30 seconds cooldown and 5
        // watches per day.
        cooldownSec = settings?.cooldownSec ?: 30
        dailyLimit = settings?.dailyLimit ?: 5

        // Extra levels beyond the three shortest are dropped, and a null list becomes empty, which
        // hides every card; for example, levels of 120, 15, 60 and 30 minutes keep 15, 30 and 60.
        rewards = settings?.levels
            ?.sortedWith(compareBy { it.minutes })
            ?.take(3)
            .orEmpty()

        binding?.let {
            val levelViews = listOf(
                Triple(it.rewardedEventCl01, it.eventTitle01, it.eventDes01),
                Triple(it.rewardedEventCl02, it.eventTitle02, it.eventDes02),
                Triple(it.rewardedEventCl03, it.eventTitle03, it.eventDes03),
            )

            // Cards without a matching level are hidden; with two configured levels, the third
            // card disappears.
            for ((idx, e) in levelViews.withIndex()) {
                val (view, titleView, desView) = e
                val data = rewards.getOrNull(idx)
                if (data == null) {
                    view.isVisible = false
                    continue
                }
                view.isVisible = true

                val minutes = data.minutes
                // Whole hours are shown in hours, anything else in minutes
                val isHours = minutes % 60 == 0
                // A level of 120 minutes shows 2 with the hours string, while 90 minutes shows 90
                // with the minutes string.
                val displayValue = if (isHours) {
                    minutes / 60
                } else {
                    minutes
                }

                if (titleView != null) {
                    val formatMinutesText = if (isHours) {
                        getString(R.string.hours_for_input, displayValue)
                    } else {
                        getString(R.string.minutes_for_input, displayValue)
                    }

                    titleView.typeface = contentTypeface
                    titleView.text = formatMinutesText
                }

                // The number of watches the level requires, shown and highlighted in the
                // description.
                val max = data.requiredCount
                // The second element is the same number formatted into the string, so the
                // highlight matches the visible text.
                val desRawContent: Pair<String, String> = if (isHours) {
                    getString(R.string.watch_ads_unlock_hours, max, displayValue) to "$displayValue"
                } else {
                    getString(R.string.watch_ads_unlock_mins, max, displayValue) to "$displayValue"
                }

                val desRawText = desRawContent.first
                val desDynamicValue = desRawContent.second
                SpanTextUtils.highlight(
                    desView,
                    desRawText,
                    arrayOf(
                        StyledSpan("$max", highlightColor, contentTypeface),
                        StyledSpan(desDynamicValue, highlightColor, contentTypeface)
                    )
                )
            }
        }

    }

    override fun initState(savedInstanceState: Bundle?) {

        rewardSource = intent.getStringExtra("reward_source") ?: "home"

        binding?.let {
            BottomDialog.setDebouncedClickListener(it.closeIv) { finish() }
        }

        // Both sub-strings are inserted into the line and then highlighted by matching their text.
        val accessSplitAs = getString(R.string.take_moment_to_watch_sub1)
        val accessSplitBs = getString(R.string.take_moment_to_watch_sub2)

        val accessLineText = getString(R.string.take_moment_to_watch, accessSplitAs, accessSplitBs)
        binding?.let {
            SpanTextUtils.highlight(
                it.getRewardSubTitle, accessLineText, arrayOf(
                    StyledSpan(accessSplitAs, highlightColor, contentTypeface),
                    StyledSpan(accessSplitBs, highlightColor, contentTypeface),
                )
            )
        }

        val premiumHi = getString(R.string.upgrade_to_full_premium_sub)
        val premiumLine = getString(R.string.upgrade_to_full_premium, premiumHi)
        binding?.let {
            SpanTextUtils.highlight(
                it.premiumDes, premiumLine, arrayOf(
                    StyledSpan(premiumHi, premiumColor, contentTypeface),
                )
            )
        }

        binding?.let {
            // Button indices match the indices in rewards; a click for a level that has no config
            // returns early in onRewardClick.
            BottomDialog.setDebouncedClickListener(it.accessTv01) { onRewardClick(0) }

            BottomDialog.setDebouncedClickListener(it.accessTv02) { onRewardClick(1) }

            BottomDialog.setDebouncedClickListener(it.accessTv03) { onRewardClick(2) }

            // Both premium views only close the screen.
            BottomDialog.setDebouncedClickListener(it.premiumDes) { finish() }

            BottomDialog.setDebouncedClickListener(it.premiumIv) { finish() }
        }

        // Sets the enabled state from the counters and fields as they are at this point.
        updateButtons()
    }

    override fun onResume() {
        super.onResume()

        confirmDialog.show()
        // checkDayRollover resets the counters and refreshes the buttons on a new day; the
        // unforced refresh is throttled.
        lifecycleScope.launch {
            checkDayRollover()
            refreshRewards(false)
        }

        // A new NetworkProbe per event: register fills the bundle with the source, then flushLogs
        // is called.
        val event = NetworkProbe()
        event.register("reward_pv") { bundle ->
            bundle.putString("from", rewardSource)
        }
        event.flushLogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-second updateButtons loop and drops the reference.
        countdownJob?.cancel()
        countdownJob = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(event: PaySuccessEvent) {
        // After a payment, a forced refresh runs first and the buttons are updated after it.
        lifecycleScope.launch(Dispatchers.Main) {
            refreshRewards(true)
            updateButtons()
        }
    }

    /** Resets the per-level watch counters when the server day changes; returns true on a new day. */
    private fun checkDayRollover(): Boolean {
        // The day boundary follows server-corrected time, while the calendar fields use the
        // device's default time zone.
        val now = serverNow()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The key is the year, the 1-based month and the day, zero-padded into eight digits.
        val dayKey = String.format("%04d%02d%02d", year, month, day)
        // On the first run no key is stored, so it counts as a new day and the counters are reset.
        val sameDay = dayKey == sp.getString("day_key", null)
        val changed = !sameDay
        if (!sameDay) {
            // All three per-level counters and the daily total go back to zero.
            com.bumptech.glide.c_2.O().put("rewarded_watched_01", 0)
            com.bumptech.glide.c_2.O().put("rewarded_watched_02", 0)
            com.bumptech.glide.c_2.O().put("rewarded_watched_03", 0)
            com.bumptech.glide.c_2.O().put("rewarded_watched_total_num", 0)
            // A reward time in the future can only come from a changed clock
            if (sp.getLong(KEY_LAST_REWARD_AT, 0L) > serverNow()) {
                sp.edit { remove(KEY_LAST_REWARD_AT) }
            }
            // Storing the key after the reset stops later calls on the same day from resetting
            // again.
            sp.edit { putString("day_key", dayKey) }
        }
        if (!sameDay) {
            // Refreshes the buttons so the reset counters take effect at once.
            updateButtons()
        }
        return changed
    }

    private suspend fun refreshRewards(force: Boolean) {
        val now = System.currentTimeMillis()
        // With the 60000 ms interval, an unforced call 30 seconds after the last refresh returns
        // at once, while one 61 seconds after proceeds.
        if (!force && now - lastRefreshAt < REFRESH_INTERVAL_MS) {
            return
        }
        withContext(Dispatchers.IO) {
            lastRefreshAt = System.currentTimeMillis()
        }
    }

    fun onRewardClick(level: Int) {
        // Indices without a configured level are ignored.
        val item = rewards.getOrNull(level) ?: return
        val watched = watchedCount(level)

        val event = NetworkProbe()
        event.register("reward_click") { bundle ->
            bundle.putInt("min", item.minutes)
            bundle.putInt("need", item.requiredCount)
        }
        event.flushLogs()

        // The dialog receives progress through its arguments; the callback gets the same watched
        // snapshot plus the activity, the level and the item.
        val dialog = RewardFlowDialog()
        val args = Bundle()
        args.putInt("watched", watched)
        args.putInt("max", item.requiredCount)
        args.putInt("minutes", item.minutes)
        dialog.arguments = args
        dialog.callback = RewardFlowCallback(
            watched, this, level, item
        )
        // The tag is per level, e.g. "rewarded_flow_1".
        dialog.show(supportFragmentManager, "rewarded_flow_$level")
    }

    fun startCountdown() {

        countdownJob?.cancel()
        // Main.immediate runs the first updateButtons at once when already on the main thread,
        // then repeats every second until the job is cancelled.
        countdownJob = lifecycleScope.launch(Dispatchers.Main.immediate) {
            while (isActive) {
                updateButtons()
                delay(MILLIS_PER_SECOND)
            }
        }
    }

    fun updateButtons() {
        // remain is zero or negative once the daily total reaches dailyLimit, which disables all
        // three buttons.
        val remain = dailyLimit - AppUtils.rewardedWatchedTotal()
        binding?.let {
            val canClick0 = canWatch(0)
            val canClick1 = canWatch(1)
            val canClick2 = canWatch(2)

            it.accessTv01.isEnabled = canClick0 && remain > 0
            it.accessTv02.isEnabled = canClick1 && remain > 0
            it.accessTv03.isEnabled = canClick2 && remain > 0
        }

    }

    fun canWatch(level: Int): Boolean {
        // Levels without config can never be watched.
        val item = rewards.getOrNull(level) ?: return false
        val remain = dailyLimit - AppUtils.rewardedWatchedTotal()
        if (remain <= 0) return false

        // A value of 0 means no reward has been recorded, so the cooldown is skipped.
        val last = sp.getLong(KEY_LAST_REWARD_AT, 0L)
        if (last > 0L) {
            val now = serverNow()
            // A stored time later than now is removed and ignored for this check.
            if (last > now) {
                sp.edit { remove(KEY_LAST_REWARD_AT) }
            } else if (now - last < cooldownSec * MILLIS_PER_SECOND) {
                return false
            }
        }
        val watched = watchedCount(level)
        // The level is allowed only if today's remaining watches can finish it; for example, with
        // requiredCount 5 and watched 2, remain 3 gives 5 >= 5 and is allowed, but remain 2 is
        // not.
        return watched + remain >= item.requiredCount
    }

    companion object {
        internal const val KEY_LAST_REWARD_AT: String = "rewarded_last_reward_at"
        private const val REFRESH_INTERVAL_MS: Long = 60_000L
        private const val MILLIS_PER_SECOND: Long = 1000L

        /**
         * Levels outside 0..2 read as 0.
         */
        fun watchedCount(level: Int): Int {
            return when (level) {
                0 -> com.bumptech.glide.c_2.O().getInt("rewarded_watched_01", 0)
                1 -> com.bumptech.glide.c_2.O().getInt("rewarded_watched_02", 0)
                2 -> com.bumptech.glide.c_2.O().getInt("rewarded_watched_03", 0)
                else -> 0
            }
        }

        fun setWatchedCount(level: Int, count: Int) {
            // Negative counts are clamped to zero, and levels outside 0..2 are ignored.
            val safe = max(0, count)
            when (level) {
                0 -> com.bumptech.glide.c_2.O().put("rewarded_watched_01", safe)
                1 -> com.bumptech.glide.c_2.O().put("rewarded_watched_02", safe)
                2 -> com.bumptech.glide.c_2.O().put("rewarded_watched_03", safe)
            }
        }

        /** Current time corrected by the server time offset. */
        fun serverNow(): Long {
            val now = System.currentTimeMillis()
            // A positive offset moves the returned time ahead of the device clock.
            return now + AppUtils.serverTimeOffset()
        }
    }
}
