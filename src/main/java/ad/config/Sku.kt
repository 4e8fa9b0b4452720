/*
 * Sku config record with a free-trial flag, an optional free-trial SkuRef, a product list and two
 * SkuRef lists, all encoded and decoded by SkuSerializer.
 */
package ad.config

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = SkuSerializer::class)
data class Sku(
    val freeTrialEnabled: Boolean,
    val freeTrialSku: SkuRef?,
    val products: List<Product>,
    val open1: List<SkuRef>,
    val open2: List<SkuRef>
) {
    /**
     * SkuSerializer reads this array by element position, so entries 2 to 4 must stay aligned with
     * products, open1 and open2; PUBLICATION mode may run an initializer more than once under
     * contention, but every reader gets the first stored instance.
     */
    companion object {
        // Element serializers by index, created on first use; only the list elements have one
        internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Product.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SkuRefSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SkuRefSerializer) }
        )
    }
}
