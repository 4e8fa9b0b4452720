package tasks

import android.view.View
import bindings.ActivityPayWallBinding
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.pages.activity.PayWallActivity
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity

/**
 * Posted screen tasks, picked by kind: 7 measures the paywall's review strip for its progress
 * thumb once laid out; 9 ends the premium screen's refresh animation and hides its container.
 */
class FaqSettingsHolder(private val kind: Int, private val first: Any, private val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val b = first as ActivityPayWallBinding
                val activity = second as PayWallActivity
                activity.scrollRange = b.horizontalScrollView.getChildAt(0).width - b.horizontalScrollView.width
                activity.maxTranslation = (b.progressTrack.width - b.progressThumb.width).toFloat()
            }
            else -> {
                (first as LottieAnimationView).cancelAnimation()
                (second as PremiumSimpleActivity).binding?.lottieLl?.visibility = View.GONE
            }
        }
    }
}
