package app.support

import com.airbnb.lottie.utils.Logger

/**
 * The animation cache's log. Its debug lines carry no message in this build, so they log nothing;
 * warnings go to the animation library's logger.
 */
object Logger2 {
    @JvmStatic
    fun debug() {
    }

    @JvmStatic
    fun warning(message: String) {
        Logger.warning(message)
    }
}
