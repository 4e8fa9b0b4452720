package video

import media.AdResult

/** Three int values and an optional data block, kept in a Bundle under the KEY_ names. */
class MediaSample(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val flags: Int,
    @JvmField val data: ByteArray?
) : AdResult {
    companion object {
        const val KEY_WIDTH = "0"
        const val KEY_HEIGHT = "1"
        const val KEY_FLAGS = "2"
        const val KEY_DATA = "3"
    }
}
