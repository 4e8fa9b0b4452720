package app.telsalia

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.e_2
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Network time, which VIP checks trust over the device clock, and the notification permission
 * state that the push and connect screens ask about.
 */
object NtpClock {
    /** The time server is the backend's host (the setting "backend.url", AppEnvironment), at the port "ntp.port" sets. */
    private val server: String
        get() = java.net.URI(app.config.AppEnvironment.baseUrl).host
    private val port: Int
        get() = System.getProperty("ntp.port")?.toInt() ?: 123
    private const val TIMEOUT_MS = 5000

    // Seconds from the NTP epoch (1900-01-01) to the Unix epoch (1970-01-01).
    private const val SECONDS_1900_TO_1970 = 2_208_988_800L

    /** While set, the next stop skips the session and ad reset once; ClickHandler reads and clears it. */
    @JvmStatic
    var ntpSynced = false

    /** While set, FeedbackTopicSync drops the feedback survey topics; nothing in the program sets it. */
    @JvmStatic
    var isExempt = false

    /**
     * The time now by an NTP server (SNTP, RFC 4330), in milliseconds since 1970, or null when
     * the server cannot be reached or answers with nothing usable.
     */
    @JvmStatic
    fun syncWithNtp(): Long? = runCatching {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val buffer = ByteArray(48)
            // Leap indicator 0, version 3, mode 3 (client).
            buffer[0] = 0x1B
            val sentAt = SystemClock.elapsedRealtime()
            // Connected, so a host with no time service fails at once instead of at the timeout.
            socket.connect(InetAddress.getByName(server), port)
            socket.send(DatagramPacket(buffer, buffer.size))
            socket.receive(DatagramPacket(buffer, buffer.size))
            val roundTrip = SystemClock.elapsedRealtime() - sentAt
            val transmitted = readTimestamp(buffer, 40)
            // The answer was sent about half a round trip ago.
            if (transmitted <= 0L) null else transmitted + roundTrip / 2
        }
    }.getOrNull()

    /** An NTP timestamp (seconds since 1900, then a 32-bit fraction) in milliseconds since 1970. */
    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        var seconds = 0L
        var fraction = 0L
        for (i in 0 until 4) {
            seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xFF)
            fraction = (fraction shl 8) or (buffer[offset + 4 + i].toLong() and 0xFF)
        }
        if (seconds == 0L) return 0L
        return (seconds - SECONDS_1900_TO_1970) * 1000L + fraction * 1000L / 0x1_0000_0000L
    }

    /** Whether the app may post notifications now. */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * 0 when notifications may be posted; 1 when the runtime permission was never asked for; 2
     * when it was refused but may be asked for again; 3 when only the system settings can turn
     * notifications on (refused for good, or switched off before API 33).
     */
    @JvmStatic
    fun getNotificationPermissionState(activity: Activity): Int {
        if (hasNotificationPermission(activity)) return 0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return 3
        val permission = "android.permission.POST_NOTIFICATIONS"
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return 3
        if (activity.shouldShowRequestPermissionRationale(permission)) return 2
        // Callers record the first request under this key before making it.
        return if (e_2.i().b("isRequestedPostPermission", false)) 3 else 1
    }
}
