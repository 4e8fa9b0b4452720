package ad.config

import kotlinx.serialization.Serializable

/**
 * Config bundle for one country group: its countries, ad placements and sku.
 */
@Serializable
data class Group(
    val countries: List<String>,
    val placements: Placements,
    val sku: Sku
)
