package app.crashlytics.settings

import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import app.ads.AdEventLogger
import app.ads3.ScreenAd
import com.velvovik.sdk.a_2
import com.velvovik.sdk.c_2
import common.StreamUtils
import files.FileHandle
import hover.MutexTimeoutTask
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONObject
import popup.BannerAnimator
import popup.ConnectionState
import popup.FaqSettingsHolder
import webkit.AppLog

/**
 * Holds one untyped delegate, and each method casts it to the type that method needs: a File for
 * readSettingsJson, a WebViewProviderFactoryBoundaryInterface for the factory methods, a ScreenAd
 * for b, and a BannerAnimator for the handler methods. Calling a method whose cast does not match
 * the delegate throws ClassCastException, except in readSettingsJson, where the cast sits inside
 * the try.
 */
class SettingsWrapper(@JvmField val delegate: Any) : MutexTimeoutTask, AppLog, c_2 {

        /**
         * The delegate becomes the file com.crashlytics.settings.json inside the handle's
         * directory, which must be a File or the cast throws.
         */
        constructor(fileHandle: FileHandle) : this(File(fileHandle.directory as File, "com.crashlytics.settings.json"))

        constructor(id: UUID, version: Int, data: ByteArray) : this(id)

        /** The settings JSON parser form: the delegate is the clock its parsers read. */
        @JvmField val tracker: Any? = delegate
        
        override fun getStatics(): StaticsBoundaryInterface {
            val real = (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
            // The raw result goes through BoundaryInterfaceReflectionUtil before the cast, so callers get the
            // boundary interface type rather than the raw object.
            return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface::class.java, real) as StaticsBoundaryInterface
        }

        /**
         * Follows the same pattern as getStatics, for the provider created for the given WebView.
         */
        override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface {
            val real = (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
            return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface::class.java, real) as WebViewProviderBoundaryInterface
        }
        
        override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
            val real = (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
            return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface::class.java, real) as WebkitToCompatConverterBoundaryInterface
        }
        
        override fun getProfileStore(): ProfileStoreBoundaryInterface {
            val real = (delegate as WebViewProviderFactoryBoundaryInterface).getProfileStore()
            return BoundaryInterfaceReflectionUtil.castToSuppLibClass(ProfileStoreBoundaryInterface::class.java, real) as ProfileStoreBoundaryInterface
        }

        /**
         * Feature names come back from the delegate directly, with no reflection conversion.
         */
        override fun getSupportedFeatures(): Array<String?> {
            return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
        }

    /**
     * Returns null when the file is missing or when opening, reading or parsing throws any
     * Exception, so callers cannot tell a missing file from malformed JSON. A delegate that is not
     * a File also gives null, because the cast is inside the try.
     */
    fun readSettingsJson(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {}
        var stream: FileInputStream? = null
        try {
            val settingsFile: File = this.delegate as File
            return if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                }
                null
            } else {
                // The also call stores the stream so that the finally block can close it, even
                // when streamToString or JSONObject throws. The stream stays null if the file was
                // never opened.
                val inStream = FileInputStream(settingsFile).also { stream = it }
                val json = StreamUtils.streamToString(inStream)
                JSONObject(json)
            }
        } catch (e: Exception) {
            return null
        } finally {
            StreamUtils.closeQuietly(stream)
        }
    }

    /**
     * Revenue is logged only when the ad has a scene, and a null scene drops the event.
     */
    override fun b(ad: a_2) {
        val screenAd = delegate as ScreenAd
        val scene = screenAd.scene
        if (scene != null) {
            AdEventLogger.logCasRevenue(ad, screenAd.source, screenAd.owner.format, scene)
        }
    }
    override fun removePendingCallbacks(point: ConnectionState?, faqPoint: FaqSettingsHolder?) {
        // Removes only callbacks posted with this point as their token, such as the task that
        // scheduleDelayedPost posts for it.
        val cas = delegate as BannerAnimator
        (cas.handler).removeCallbacksAndMessages(point)
    }
    // Finds the entry for the given point and posts a delayed task with the entry that follows it.
    override fun scheduleDelayedPost(point: ConnectionState?, faqPoint: FaqSettingsHolder?) {
        val cas = delegate as BannerAnimator
        (cas.handler).apply {
            // A null token clears every pending callback and message on the handler, so any
            // earlier scheduled step is cancelled before the search starts.
            removeCallbacksAndMessages(null)
            var currentIndex = -1
            val domainConfigs = cas.items
            var i = 0
            val length = domainConfigs.size
            while (i < length) {
                // The === check compares identity, so an equal but distinct state object does not
                // match.
                if (point === domainConfigs[i].state) {
                    currentIndex = i
                    break
                }
                i++
            }
            // When the point is not among the items, nothing is posted, but the handler has
            // already been cleared.
            if (currentIndex == -1) return
            // For example, with 3 items and point at index 0, nextPoint is items[1]. With point at
            // index 2, nextPoint is null.
            val nextPoint = if (domainConfigs.size > currentIndex + 1) domainConfigs[currentIndex + 1] else null
            val loadTask = com.velvovik.adapters.exchange.rendering.mraid.methods.c_2(2, this@SettingsWrapper, nextPoint, faqPoint, point)
            // Posting with point as the token lets removePendingCallbacks cancel this task. It
            // runs 200 ms later on the uptime clock, which does not advance during deep sleep.
            postAtTime(loadTask, point, SystemClock.uptimeMillis() + 200L)
        }
    }
}
