/*
 * Maps PlanDto to and from a seven-element structure with snake_case keys such as sku_id and
 * daily_price. The descriptor fixes each element's index, and childSerializers, deserialize and
 * serialize all depend on that same order. Decoding accepts elements in whatever order the decoder
 * reports them and records each one seen as a bit. It builds the object only once all seven bits
 * are set.
 */
@file:OptIn(InternalSerializationApi::class)

package billing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PlanDtoSerializer: GeneratedSerializer<PlanDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pack.deeply.words.db.dto.PlanDto") {
        element("sku_id", String.serializer().descriptor)
        element("plan_name", String.serializer().descriptor)
        element("period", Int.serializer().descriptor)
        element("currency_symbol", String.serializer().descriptor)
        element("price", Int.serializer().descriptor)
        element("daily_price", Int.serializer().descriptor)
        element("original_price", Int.serializer().descriptor)
    }

    /**
     * Positions match the element indices: String for the string fields and Int for the int fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Int.serializer(), String.serializer(), Int.serializer(), Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): PlanDto {
        // Bit i is set when element i is decoded, so a complete object gives binary 1111111 = 127.
        var bitMask0 = 0
        val desc = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(desc)
        var skuId: String? = null
        var planName: String? = null
        // The Int fields start at 0 and the Strings at null. The mask check below rejects any
        // input that lacks a field, so these defaults never reach a result.
        var period = 0
        var currencySymbol: String? = null
        var price = 0
        var dailyPrice = 0
        var originalPrice = 0
        var endOfInput = true
        while (endOfInput) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Every other index outside 0 to
            // 6 throws instead of being skipped.
            val elementIndex = beginStructure.decodeElementIndex(desc)
            when (elementIndex) {
                -1 -> endOfInput = false
                0 -> {
                    skuId = beginStructure.decodeStringElement(desc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    planName = beginStructure.decodeStringElement(desc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    period = beginStructure.decodeIntElement(desc, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    currencySymbol = beginStructure.decodeStringElement(desc, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    price = beginStructure.decodeIntElement(desc, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> {
                    dailyPrice = beginStructure.decodeIntElement(desc, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> {
                    originalPrice = beginStructure.decodeIntElement(desc, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                else -> throw SerializationException("An unknown field for index $elementIndex")
            }
        }
        beginStructure.endStructure(desc)
        // All seven fields are required
        if (127 != (bitMask0 and 0x7f)) {
            // Example: if only sku_id and price were read, the mask is 1 + 16 = 17, and the
            // exception names the five other fields as missing.
            throwMissingFieldException(bitMask0, 127, desc)
        }
        // The !! cannot fail here, because the mask check guarantees each String field was
        // assigned.
        return PlanDto(skuId!!, planName!!, period, currencySymbol!!, price, dailyPrice, originalPrice)
    }

    override fun serialize(encoder: Encoder, value: PlanDto) {
        val desc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // All seven elements are always written, in index order, with none left out for holding a
        // default.
        output.encodeStringElement(desc, 0, value.skuId)
        output.encodeStringElement(desc, 1, value.planName)
        output.encodeIntElement(desc, 2, value.period)
        output.encodeStringElement(desc, 3, value.currencySymbol)
        output.encodeIntElement(desc, 4, value.price)
        output.encodeIntElement(desc, 5, value.dailyPrice)
        output.encodeIntElement(desc, 6, value.originalPrice)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
