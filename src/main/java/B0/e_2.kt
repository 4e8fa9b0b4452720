package B0

import android.media.AudioAttributes

/** Audio-attributes builder calls of API 32. */
object e_2 {
    @JvmStatic
    fun a(builder: AudioAttributes.Builder, spatializationBehavior: Int) {
        builder.setSpatializationBehavior(spatializationBehavior)
    }
}
