package ads

/**
 * A show callback with nothing to do after the ad: the caller moves on by itself once the show
 * returns. Kind 2 (the paid popup's ad) is the only kind callers build.
 */
class SerializerFactory(@Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
