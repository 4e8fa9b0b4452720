package app.feature

/** The ids of the commands available now; [isAvailable] tells whether one of them may run. */
class FeatureFlagSet(private val ids: Set<Int>) {
    fun isAvailable(id: Int): Boolean = id in ids
}
