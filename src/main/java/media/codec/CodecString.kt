/*
 * Pairs a string with an integer type that decides how it is built and printed, and serves it as a
 * query string that binds no arguments. parseCodec reads codec bytes into one.
 */
package media.codec

import app.billing2.BitReader
import app.config.BoundStatement
import app.config.QueryBindable
import app.util.Helpers

class CodecString : QueryBindable {
    @JvmField
    val type: Int
    @JvmField
    val value: String

    constructor(s: String, type: Int, @Suppress("UNUSED_PARAMETER") fin: Boolean) {
        this.type = type
        this.value = s
    }

    constructor(query: String, type: Int) {
        this.type = type
        this.value = when (type) {
            // Type 2 prefixes the query with a fixed literal, while the three-argument constructor
            // stores its string as given.
            2 -> Helpers.concat("UnityScar", query)
            else -> query
        }
    }

    override fun toString(): String = when (type) {
        3 -> "<$value>"
        else -> super.toString()
    }

    override fun queryString(): String = value

    override fun bind(statement: BoundStatement) {}

    companion object {
        // Builds a codec string such as "dvhe.05.06" from the profile and level bits.
        @JvmStatic
        fun parseCodec(p: BitReader): CodecString? {
            p.skipBytes(2)
            val t = p.readUnsignedByte()
            // For example, bytes 10 then 48 give codecType 5, r 0 and bits 6, so the result is
            // "dvhe.05.06". The low bit of the first byte becomes bit 5 of combined.
            val codecType = t shr 1
            val r = (t and 1) shl 5
            val bits = p.readUnsignedByte() shr 3 and 31
            val combined = r or bits
            val n: String = when (codecType) {
                8 -> "hev1"
                4, 5, 7 -> "dvhe"
                9 -> "avc3"
                else -> return null
            }
            return CodecString(
                if (combined < 10) "$n.0$codecType.0$combined" else "$n.0$codecType.$combined",
                0, false
            )
        }
    }
}
