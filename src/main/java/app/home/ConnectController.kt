package app.home

/**
 * Stops the ad wait of a connect (kind 0) or disconnect (kind 1) attempt once a newer attempt has
 * bumped the fragment's adToken.
 */
internal class ConnectController(
    private val token: Long,
    private val host: HomeFragment,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke() = token != host.adToken
}
