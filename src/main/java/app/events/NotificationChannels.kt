package app.events

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Notification helpers for API 26 and above. */
object NotificationChannels {
    /** The short tap feedback: one 50 ms pulse at the default strength, as on older devices. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createVibrationEffect(): VibrationEffect =
        VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
}
