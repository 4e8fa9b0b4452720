package app.video

import androidx.media3.common.C

/**
 * A video renderer's frame-release timing taken from the display: its vsync period and the offset
 * frames are released at, both C.TIME_UNSET while the refresh rate is unknown.
 */
class FrameReleaseHelper {
    @JvmField
    var frameDurationNs: Long = C.TIME_UNSET

    @JvmField
    var frameOffsetNs: Long = C.TIME_UNSET
}
