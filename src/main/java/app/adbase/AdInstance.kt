package app.adbase

import ads.ResumeCallback
import android.app.Activity
import android.view.ViewGroup
import app.adplace.AdPlace
import app.adplace.AdScene
import com.pack.deeply.words.app.SoApplication
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * One ad of a place: [load] suspends until the network answers and ends through [completeLoad]
 * (true) or [failLoad] (false); the loaded SDK object is kept in [ad]. Inline formats are put into
 * a container by [show], full-screen ones by [showAd].
 */
abstract class AdInstance(val place: AdPlace) {

    open var adId: String? = null

    var unitId: String? = null

    /** The network's loaded ad object. */
    var ad: Any? = null

    var mediationAdapterName: String = ""

    /** The device's public IP when the fill started, sent with the ad's revenue. */
    var remoteId: String = ""

    var loaded: Boolean = false

    /** Why the last load failed. */
    var loadError: String = ""

    private var loadedAt = 0L

    abstract suspend fun load(application: SoApplication): Any?

    abstract fun destroy()

    /** An ad counts as expired an hour after it loaded, and before it has loaded. */
    open fun isExpired(): Boolean = System.currentTimeMillis() - loadedAt > EXPIRY_MS

    open fun show(container: ViewGroup, scene: AdScene) {}

    open fun showAd(activity: Activity, scene: AdScene, onShown: () -> Unit, onClose: ResumeCallback) {
        onClose("not ready")
    }

    open fun setAutoload(enabled: Boolean) {}

    fun completeLoad(continuation: CancellableContinuation<Any?>) {
        loadedAt = System.currentTimeMillis()
        if (continuation.isActive) continuation.resume(true)
    }

    fun failLoad(continuation: CancellableContinuation<Any?>, message: String) {
        loadError = message
        if (continuation.isActive) continuation.resume(false)
    }

    companion object {
        const val EXPIRY_MS = 3_600_000L
    }
}
