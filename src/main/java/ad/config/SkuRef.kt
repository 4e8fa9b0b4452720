/*
 * Reference to a SKU by id, plan, period and offer, each defaulting to an empty string and handled
 * by SkuRefSerializer.
 */
package ad.config

import kotlinx.serialization.Serializable

@Serializable(with = SkuRefSerializer::class)
data class SkuRef(
    val id: String = "",
    val plan: String = "",
    val period: String = "",
    val offer: String = ""
)
