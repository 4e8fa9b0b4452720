/*
 * Handles a tap on a connection-rating star. It fills the stars up to the tapped index and bounces
 * each filled one. While the service runs, and at most once per five days, it logs the score and
 * opens a score dialog, a feedback screen or a prompt. Each star keeps its running animator in a
 * view tag so a later tap can cancel it.
 */
package app.ui2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import com.pack.deeply.words.pages.activity.RateFeedBackActivity
import android.content.Intent
import org.json.JSONObject
import app.async.AppPrefs
import app.dialogs.PromptDialog
import app.dialogs.ScoreDialog
import app.billing.BillingManager
import app.probe.ServiceStatus
import app.billing.NetworkProbe
import prefs.PrefsReader

class StarRatingClickListener(
    private val activity: ConnectStartedActivity, 
    private val lastIndex: Int,
    private val stars: List<ImageView>,
    private val filledResId: Int,
    private val emptyResId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // compareAndSet flips the flag atomically, so only one tap gets past this point; the flag
        // is not cleared in this listener.
        if (!activity.isLoading.compareAndSet(false, true)) return

        var index = 0
        for (star in stars) {
            // Stars at or below lastIndex get the filled image. For example, lastIndex 2 fills the
            // first three.
            val i = index++
            star.setImageResource(if (i <= lastIndex) filledResId else emptyResId)
        }             
        // A negative lastIndex fills no star and skips the animations.
        if (lastIndex >= 0) {
            for (i in 0..lastIndex) {
                val star = stars[i] as View

                val interpolator = AccelerateDecelerateInterpolator()

                // 停掉上一次没动完的动画
                val oldTag = star.getTag(activity.layoutResId)
                // The layout resource id doubles as the tag key, and View.setTag(int, Object)
                // needs a resource id as its key.
                val oldAnim = oldTag as? Animator
                oldAnim?.cancel()

                val assemble = ObjectAnimator.ofPropertyValuesHolder(
                    star,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.9f, 1.0f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.9f, 1.0f)
                )

                // One 200 ms pass plus one reversed repeat makes each star dip to 90% and back
                // twice over about 400 ms.
                assemble.duration = 200
                assemble.interpolator = interpolator
                assemble.repeatCount = 1
                assemble.repeatMode = ValueAnimator.REVERSE

                // 记住动画
                star.setTag(activity.layoutResId, assemble)
                assemble.start()
            }
        }

        val now = System.currentTimeMillis()
        if (ServiceStatus.isStarted()) {
            val lastTime = com.bumptech.glide.e_2.i().getLong("show_how_was_your_connection", 0L)
            // Integer division truncates each step. For example, 7,199 minutes is 119 hours, which
            // is 4 days, so nothing is shown yet.
            val minutes = (now - lastTime) / 1000 / 60
            val hours = minutes / 60
            val day = hours / 24
            if (day >= 5) {
                // The timestamp is saved before any dialog opens, so the five-day wait restarts
                // even if nothing is shown afterwards.
                com.bumptech.glide.e_2.i().putLong("show_how_was_your_connection", now)
                val probe = NetworkProbe()
                probe.register("rated_con", ScoreEventBuilder(lastIndex))
                probe.flushLogs()

                // Missing or malformed user info JSON counts as spot false.
                val userInfo = Result.runCatching {
                    JSONObject(AppPrefs.getUserInfo()).optBoolean("spot", false)
                }.getOrDefault(false)               
                if (BillingManager.pendingPayInfos.isNotEmpty()) {
                    val deadline = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
                    val vipExp = PrefsReader.readLong(0L, com.bumptech.glide.e_2.i(), "vip_expiration_time")
                    val showScoreDialog =
                        (vipExp <= deadline || AppPrefs.payStatus == "8") && !userInfo
                    if (showScoreDialog) {
                        // Ratings of one to three stars (index 0 to 2) open mode 1, and four or
                        // more open mode 0.
                        if (lastIndex <= 2) {
                            ScoreDialog(activity, 1).show()                          
                        } else {
                            ScoreDialog(activity, 0).show()
                        }
                        // Returning here skips the feedback-or-prompt branch below.
                        return
                    }
                }             
                // Low ratings open the feedback screen through the activity's result launcher;
                // higher ones show the prompt dialog.
                if (lastIndex <= 2) {
                    val intent = Intent(activity, RateFeedBackActivity::class.java)
                    activity.resultLauncher.launch(intent)
                } else {
                    PromptDialog(activity, false).show()
                }
            }
        }
    }
}
