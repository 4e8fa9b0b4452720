package ad.config

import kotlinx.serialization.Serializable

/**
 * Every placement has a default, so a group that omits one still decodes.
 */
@Serializable
data class Placements(
    val hot_start: SimplePlacement = SimplePlacement(),

    val cold_start: SimplePlacement = SimplePlacement(),

    val connect: SimplePlacement = SimplePlacement(),

    val banner_home: SimplePlacement = SimplePlacement()
)
