package B0

import android.media.AudioAttributes

/** Audio-attributes builder calls of API 29. */
object c_2 {
    @JvmStatic
    fun a(builder: AudioAttributes.Builder, capturePolicy: Int) {
        builder.setAllowedCapturePolicy(capturePolicy)
    }
}
