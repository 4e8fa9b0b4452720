package app.codec

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes

/** Decoder lookups shared by the codec scorers. */
object CodecUtil {
    /**
     * The MIME type of a decoder that can also play [format]: E-AC-3 JOC plays on an E-AC-3
     * decoder, Dolby Vision on the HEVC or AVC decoder its codec string names; otherwise null.
     */
    @JvmStatic
    fun alternativeMimeType(format: Format): String? {
        if (format.sampleMimeType == MimeTypes.AUDIO_E_AC3_JOC) return MimeTypes.AUDIO_E_AC3
        if (format.sampleMimeType != MimeTypes.VIDEO_DOLBY_VISION) return null
        val codec = format.codecs?.substringBefore('.') ?: return null
        return when (codec) {
            "dvhe", "dvh1" -> MimeTypes.VIDEO_H265
            "dvav", "dva1" -> MimeTypes.VIDEO_H264
            else -> null
        }
    }
}
