/*
 * Applies Firebase Remote Config fetch settings as a builder lambda. It rejects a negative
 * timeout, sets the fetch timeout in seconds, and removes the minimum fetch interval in dev mode.
 */
package app.telsalia

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal class FetchSettingsBlock(
    private val timeout: Long,
    private val isDev: Boolean
) : Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        if (timeout < 0L) {
            throw IllegalArgumentException(
                "Fetch connection timeout has to be a non-negative number. $timeout is an invalid argument"
            )
        }
        builder.setFetchTimeoutInSeconds(timeout)
        // Zero lets dev builds fetch on every call. Other builds are throttled to one fetch per 60
        // seconds.
        builder.setMinimumFetchIntervalInSeconds(if (isDev) 0L else 60L)
    }

}
