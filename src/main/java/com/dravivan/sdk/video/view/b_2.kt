package com.dravivan.sdk.video.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** SpeedTestService's notification channel: its ongoing notification posts at minimum priority. */
@RequiresApi(Build.VERSION_CODES.O)
object b_2 {
    @JvmStatic
    fun B(): NotificationChannel =
        NotificationChannel("speed_test_channel", "Speed test", NotificationManager.IMPORTANCE_MIN)

    /** The background test badges nothing. */
    @JvmStatic
    fun o(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }
}
