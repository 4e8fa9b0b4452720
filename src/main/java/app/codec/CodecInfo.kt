package app.codec

import android.media.MediaCodecInfo.CodecCapabilities
import androidx.media3.common.Format

/** A decoder found on the device: its MIME type and, where known, what it can decode. */
class CodecInfo(val mimeType: String, val capabilities: CodecCapabilities?) {
    /**
     * Whether this decoder can play [format]: a video format must fit the decoder's sizes (and,
     * with [checkPerformance], its frame rates at that size); with no capabilities it counts as
     * supported.
     */
    fun isFormatSupported(format: Format, checkPerformance: Boolean): Boolean {
        val video = capabilities?.videoCapabilities ?: return true
        if (format.width <= 0 || format.height <= 0) return true
        if (!video.isSizeSupported(format.width, format.height)) return false
        return !checkPerformance || format.frameRate <= 0 ||
            video.areSizeAndRateSupported(format.width, format.height, format.frameRate.toDouble())
    }
}
