package app.adplace

/** A scene's ads: its place and the places standing in for it, first choice first. */
class AdPool(private val scene: AdScene) {

    fun places(): List<AdPlace> = listOf(scene.place) + scene.place.backupPlaces()

    /** True when one of the places holds an ad that has not expired. */
    fun isLoaded(): Boolean = places().any { it.isReady() }

    /** True while one of the places has a load running. */
    fun isLoading(): Boolean = places().any { it.job?.isActive == true }
}
