package app.home

/** Posted once a banner image has loaded, so the home screen picks its banner section again. */
class RefreshRunnable(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.updateSection("banner_image_ready_$kind")
    }
}
