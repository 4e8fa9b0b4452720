package app.home

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Stops the loading animation and hides its container, revealing the premium list of
 * [PremiumFragment2]. Both kinds do the same work.
 */
class LottieReveal2(
    private val lottieView: LottieAnimationView,
    private val fragment: PremiumFragment2,
    private val kind: Int,
) : Runnable {
    override fun run() {
        lottieView.cancelAnimation()
        // Without a binding the container stays visible.
        fragment.binding?.lottieLl?.visibility = View.GONE
    }
}
