package emojimeta

import java.nio.ByteBuffer

/** A table of the emoji metadata (FlatBuffers): the buffer and the table's start in it. */
class MetadataTable(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    /** Where field [vtableOffset] lies, relative to the table's start; 0 when the field is absent. */
    fun offset(vtableOffset: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (vtableOffset < buffer.getShort(vtable)) buffer.getShort(vtable + vtableOffset).toInt() else 0
    }
}
