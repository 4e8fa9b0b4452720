package result

/** The last results of SpeedTestService, stored as "tag,ms" entries (the form its input uses). */
object SpeedResultStore {
    fun save(results: List<Pair<String, Long>>) {
        com.bumptech.glide.e_2.i().putStringSet("speed_test_results", results.map { "${it.first},${it.second}" }.toSet())
    }
}
