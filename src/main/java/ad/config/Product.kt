/*
 * Pairs a sku reference with a flag that marks the default product.
 */
package ad.config

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val sku: SkuRef,

    val default: Boolean
)
