package app.network

import app.locale.IpGeoClient
import kotlinx.coroutines.CoroutineScope

/** The Wi-Fi network's operator, as the geo lookup of its public address names it; null when none answers. */
internal class TimeoutBlock : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = IpGeoClient.lookup()?.isp
}
