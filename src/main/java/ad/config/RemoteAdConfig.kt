package ad.config

import kotlinx.serialization.Serializable

/**
 * Remote ad config, keyed by country group.
 */
@Serializable
data class RemoteAdConfig(
    val groups: Map<String, Group>
)
