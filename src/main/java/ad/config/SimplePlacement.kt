/*
 * Placement setting with an optional enabled flag and interval_sec interval, each null when its
 * key is absent.
 */
package ad.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimplePlacement(
    val enabled: Boolean? = null,
    @SerialName("interval_sec")
    val intervalSec: Int? = null
)
