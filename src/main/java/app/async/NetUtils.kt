package app.async

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.e_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/** The backend's request headers and calls, resuming continuations, opening links, the VIP expiry. */
object NetUtils {
    /** Every API request carries the user's token ("QGS") and this device's key ("QGD"). */
    @JvmStatic
    fun buildHeaders(): Map<String, String> =
        mapOf("QGS" to AppPrefs.getUserToken(), "QGD" to CodecUtils.cryptoKey)

    @JvmStatic
    fun addHeaders(builder: Request.Builder): Request.Builder {
        for ((name, value) in buildHeaders()) builder.header(name, value)
        return builder
    }

    /** Runs [call] without blocking; a failed call throws its IOException, cancelling cancels it. */
    suspend fun awaitCall(call: Call): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = continuation.resume(response)

            override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
        })
    }

    /** Resumes [continuation] with [value] unless it was already resumed or cancelled. */
    @JvmStatic
    fun <T> resumeSafely(continuation: CancellableContinuation<T>, value: T) {
        if (continuation.isActive) continuation.resume(value)
    }

    /**
     * Stores [expireTime] as the VIP expiry and publishes whether VIP is active by the server
     * clock, which it returns.
     */
    @JvmStatic
    fun checkVipExpiration(expireTime: Long): Boolean {
        e_2.i().putLong("vip_expiration_time", expireTime)
        val active = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs() < expireTime
        AppPrefs.isSharedFlagOne.value = active
        return active
    }

    /** Opens [url] in the app that handles it; nothing happens when none does. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Opens [url] in a browser tab over the app, or as [openUrl] does when no tab can be shown. */
    @JvmStatic
    fun openUrlInTab(activity: Activity, url: String) {
        try {
            CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            openUrl(activity, url)
        }
    }

    /** Opens the system page of this app's settings (permissions, notifications). */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
