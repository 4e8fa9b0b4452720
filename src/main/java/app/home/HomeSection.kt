package app.home

/** Which of the home screen's two banner slots is shown: the operation banners or the banner ad. */
enum class HomeSection {
    NONE,
    OPERATION,
    BANNER,
}
