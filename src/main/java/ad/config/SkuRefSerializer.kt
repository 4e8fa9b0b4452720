/*
 * Hand-written kotlinx serializer for SkuRef that treats all four string fields as optional.
 * Decoding loops over the element indexes the format reports, marks each field it reads in a bit
 * flag, and fills unread fields with an empty string. Encoding writes a field only when it is
 * non-empty or the format asks for defaults. The descriptor's element order fixes the indexes that
 * both directions rely on.
 */
package ad.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SkuRefSerializer : GeneratedSerializer<SkuRef> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pack.deeply.words.ad.config.SkuRef") {
        element("id", String.serializer().descriptor, isOptional = true)
        // The plan field is matched and written under the key Plan, so a lowercase plan key in the
        // input does not match this element.
        element("Plan", String.serializer().descriptor, isOptional = true)
        element("period", String.serializer().descriptor, isOptional = true)
        element("offer", String.serializer().descriptor, isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(string, string, string, string)
    }
    override fun deserialize(decoder: Decoder): SkuRef {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bits 1, 2, 4 and 8 mark id, plan, period and offer as read; for example, input with only
        // id and offer leaves seen at 9.
        var seen = 0
        var id: String? = null
        var plan: String? = null
        var period: String? = null
        var offer: String? = null
        var reading = true
        while (reading) {
            // The format returns -1 once the structure has no more elements; any index outside 0
            // to 3 is rejected below.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {id = composite.decodeStringElement(desc, 0); seen = seen or 1}
                1 -> {plan = composite.decodeStringElement(desc, 1); seen = seen or 2}
                2 -> {period = composite.decodeStringElement(desc, 2); seen = seen or 4}
                3 -> {offer = composite.decodeStringElement(desc, 3); seen = seen or 8}
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(desc)
        // Missing elements fall back to an empty string
        return SkuRef(
            id = if ((seen and 1) != 0) id!! else "",
            plan = if ((seen and 2) != 0) plan!! else "",
            period = if ((seen and 4) != 0) period!! else "",
            offer = if ((seen and 8) != 0) offer!! else ""
        )
    }
    override fun serialize(encoder: Encoder, value: SkuRef) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // A field equal to the empty default is omitted unless shouldEncodeElementDefault requires
        // defaults, so encoding SkuRef() can produce an empty object.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.id != "") composite.encodeStringElement(desc, 0, value.id)
        if (composite.shouldEncodeElementDefault(desc, 1) || value.plan != "") composite.encodeStringElement(desc, 1, value.plan)
        if (composite.shouldEncodeElementDefault(desc, 2) || value.period != "") composite.encodeStringElement(desc, 2, value.period)
        if (composite.shouldEncodeElementDefault(desc, 3) || value.offer != "") composite.encodeStringElement(desc, 3, value.offer)
        composite.endStructure(desc)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
