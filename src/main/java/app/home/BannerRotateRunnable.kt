package app.home

/** Turns the home screen's operation banners to the next page; the page callback posts the next turn. */
class BannerRotateRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.bannerTickerRunning = false
        val pager = fragment.binding?.photoPager ?: return
        val count = fragment.bannerAdapter.itemCount
        if (count > 1) {
            pager.currentItem = (pager.currentItem + 1) % count
        }
    }
}
