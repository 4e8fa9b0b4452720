/*
 * Converts RemoteConfigDto to and from a four-element structure keyed config_version, page_title,
 * AB_group and plans, where plans is a list of PlanDto. The serializer for that list is not built
 * here. It is taken from slot 3 of RemoteConfigDto.lazySerializers, so childSerializers,
 * deserialize and serialize all share one instance. Decoding tracks the elements it has seen in a
 * bitmask and fails unless all four are present.
 */
@file:OptIn(InternalSerializationApi::class)

package billing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RemoteConfigDtoSerializer: GeneratedSerializer<RemoteConfigDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.pack.deeply.words.db.dto.RemoteConfigDto") {
        element("config_version", String.serializer().descriptor)
        element("page_title", String.serializer().descriptor)
        element("AB_group", String.serializer().descriptor)
        // Index 3 is described as a ListSerializer over PlanDtoSerializer, so the lazy serializer
        // used for it must match this descriptor.
        element("plans", ListSerializer(PlanDtoSerializer).descriptor)
    }

    /**
     * Slot 3 must be non-null or the !! throws. The first access creates the serializer, and later
     * calls reuse it.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), RemoteConfigDto.lazySerializers[3]!!.value as KSerializer<*>)

    override fun deserialize(decoder: Decoder): RemoteConfigDto {
        var bitMask0 = 0
        val desc = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        var configVersion: String? = null
        var pageTitle: String? = null
        var abGroup: String? = null
        var plans: List<PlanDto>? = null
        var endOfInput = true
        while (endOfInput) {
            val elementIndex = composite.decodeElementIndex(desc)
            when (elementIndex) {
                -1 -> endOfInput = false
                0 -> {
                    configVersion = composite.decodeStringElement(desc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    pageTitle = composite.decodeStringElement(desc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    abGroup = composite.decodeStringElement(desc, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    // The plans decoded so far are passed as the previous value, which is null on
                    // the first occurrence.
                    plans = composite.decodeSerializableElement(desc, 3, RemoteConfigDto.lazySerializers[3]!!.value as KSerializer<*>, plans) as List<PlanDto>?
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                else -> throw SerializationException("An unknown field for index $elementIndex")
            }
        }
        composite.endStructure(desc)
        // All four fields are required
        if (15 != (bitMask0 and 0xf)) {
            throwMissingFieldException(bitMask0, 15, desc)
        }
        return RemoteConfigDto(configVersion!!, pageTitle!!, abGroup!!, plans!!)
    }

    override fun serialize(encoder: Encoder, value: RemoteConfigDto) {
        val desc = descriptor
        val encoder0: CompositeEncoder = encoder.beginStructure(desc)
        encoder0.encodeStringElement(desc, 0, value.configVersion)
        encoder0.encodeStringElement(desc, 1, value.pageTitle)
        encoder0.encodeStringElement(desc, 2, value.abGroup)
        // This cast is unchecked, so the slot must really hold a serializer for List<PlanDto>.
        encoder0.encodeSerializableElement(desc, 3, RemoteConfigDto.lazySerializers[3]!!.value as KSerializer<List<PlanDto>>, value.plans)
        encoder0.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
