/*
 * Builds one firebase-encoders-json encoder from the given maps at construction and reuses it for
 * every write; callers write values, then call finish to flush. The writer is never closed here.
 */
package app.json

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import java.io.Writer

/**
 * Writes one value as JSON to [jsonWriter] through firebase-encoders-json, with the given
 * encoders; [finish] flushes what was written.
 */
class JsonValueWriter(
    @JvmField val jsonWriter: Writer,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any>,
    ignoreNullValues: Boolean,
) {
    /**
     * The maps hold wildcard types while the register methods want matching ones, so each entry is
     * cast to Any.
     */
    @Suppress("UNCHECKED_CAST")
    private val encoder = JsonDataEncoderBuilder().apply {
        for ((type, encoder) in objectEncoders) registerEncoder(type as Class<Any>, encoder as ObjectEncoder<Any>)
        for ((type, encoder) in valueEncoders) registerEncoder(type as Class<Any>, encoder as ValueEncoder<Any>)
        // Used for any class that neither map registers.
        registerFallbackEncoder(fallbackEncoder)
        ignoreNullValues(ignoreNullValues)
    }.build()

    fun write(value: Any) {
        // Nothing is flushed here, so output may stay buffered in the writer until finish.
        encoder.encode(value, jsonWriter)
    }

    fun finish() {
        jsonWriter.flush()
    }
}
