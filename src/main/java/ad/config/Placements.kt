/*
 * Holds a group's four ad slots and maps the snake_case JSON keys onto them.
 */
package ad.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every slot defaults to SimplePlacement(), so group JSON may leave out any slot.
 */
@Serializable
data class Placements(
    @SerialName("hot_start")
    val hotStart: SimplePlacement = SimplePlacement(),

    @SerialName("cold_start")
    val coldStart: SimplePlacement = SimplePlacement(),

    val connect: SimplePlacement = SimplePlacement(),

    @SerialName("banner_home")
    val bannerHome: SimplePlacement = SimplePlacement()
)
