package app.work

import java.io.IOException

/** A media source's manifest loading: its [loader] and the fatal [manifestError], once one came. */
class BannerAnimator(@JvmField val loader: LoadErrorThrower) {
    @JvmField var manifestError: IOException? = null
}
