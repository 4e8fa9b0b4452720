/*
 * Hand-written kotlinx serializer for Sku in which every element is required. Child serializers
 * come from the lazy array on Sku's companion, so indexes 2 to 4 there must match the descriptor's
 * element order. Decoding accepts elements in whatever order the format reports them, tracks them
 * with bit flags, and fails if any of the five is missing. Encoding writes all five in order,
 * including a null free_trial_sku.
 */
package ad.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SkuSerializer : GeneratedSerializer<Sku> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pack.deeply.words.ad.config.Sku") {
        // childSerializers runs while the descriptor is built, so the three list serializers on
        // Sku's companion are forced at that point.
        val children = childSerializers()
        element("free_trial_enabled", children[0].descriptor)
        element("free_trial_sku", children[1].descriptor)
        element("products", children[2].descriptor)
        element("open1", children[3].descriptor)
        element("open2", children[4].descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = Sku.Companion.serializers
        return arrayOf<KSerializer<*>>(Boolean.serializer(), SkuRefSerializer.nullable, serializers[2]!!.value as KSerializer<*>, serializers[3]!!.value as KSerializer<*>, serializers[4]!!.value as KSerializer<*>)
    }
    override fun deserialize(decoder: Decoder): Sku {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val serializers = Sku.Companion.serializers
        // Bits 1, 2, 4, 8 and 16 mark the five elements; only the full set, 31, passes the check
        // after the loop.
        var seen = 0
        var freeTrialEnabled = false
        var freeTrialSku: SkuRef? = null
        var products: List<Product>? = null
        var open1: List<SkuRef>? = null
        var open2: List<SkuRef>? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {freeTrialEnabled = composite.decodeBooleanElement(desc, 0); seen = seen or 1}
                // The current value is passed as previousValue for formats that update an element
                // seen more than once; an explicit null decodes to a null freeTrialSku.
                1 -> {freeTrialSku = composite.decodeNullableSerializableElement(desc, 1, SkuRefSerializer, freeTrialSku); seen = seen or 2}
                2 -> {products = composite.decodeSerializableElement(desc, 2, serializers[2]!!.value as KSerializer<List<Product>>, products) as List<Product>; seen = seen or 4}
                3 -> {open1 = composite.decodeSerializableElement(desc, 3, serializers[3]!!.value as KSerializer<List<SkuRef>>, open1) as List<SkuRef>; seen = seen or 8}
                4 -> {open2 = composite.decodeSerializableElement(desc, 4, serializers[4]!!.value as KSerializer<List<SkuRef>>, open2) as List<SkuRef>; seen = seen or 16}
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(desc)
        // All five elements are required
        if ((seen and 31) != 31) throwMissingFieldException(seen, 31, desc)
        // Passing the mask check means each list was assigned, so these non-null assertions hold.
        return Sku(freeTrialEnabled = freeTrialEnabled, freeTrialSku = freeTrialSku, products = products!!, open1 = open1!!, open2 = open2!!)
    }
    override fun serialize(encoder: Encoder, value: Sku) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Unlike SkuRefSerializer, no default skipping happens here: a false freeTrialEnabled and
        // empty lists are still written.
        composite.encodeBooleanElement(desc, 0, value.freeTrialEnabled)
        composite.encodeNullableSerializableElement(desc, 1, SkuRefSerializer, value.freeTrialSku)
        val serializers = Sku.Companion.serializers
        composite.encodeSerializableElement(desc, 2, serializers[2]!!.value as kotlinx.serialization.SerializationStrategy<Any>, value.products)
        composite.encodeSerializableElement(desc, 3, serializers[3]!!.value as kotlinx.serialization.SerializationStrategy<Any>, value.open1)
        composite.encodeSerializableElement(desc, 4, serializers[4]!!.value as kotlinx.serialization.SerializationStrategy<Any>, value.open2)
        composite.endStructure(desc)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
