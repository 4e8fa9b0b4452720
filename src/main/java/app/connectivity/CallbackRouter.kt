/*
 * Packs several zero-argument callbacks into one function-reference class. Each instance carries
 * reflective metadata (receiver, owner class, member name, JVM signature) and, when invoked, runs
 * a fixed body chosen by kind. The constructors only fill that metadata and set kind. invoke()
 * casts the bound receiver to the type its branch expects, so each kind must be paired with a
 * receiver of that type. Action branches return Unit and query branches return a Boolean or a
 * String.
 */
package app.connectivity

import android.os.Looper
import android.os.RemoteException
import android.support.v4.media.session.b_2
import android.telephony.TelephonyManager
import androidx.room.RoomDatabase
import app.dispatch.EventDispatcher
import ads.AdDisplayManager
import app.threading.ThreadChecker
import app.threading.ThreadCheckers
import app.work.AppContextHolder
import com.pack.deeply.words.pages.activity.LaunchActivity
import java.io.Closeable
import java.util.Locale
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel

// Bound function reference; kind selects which referenced member invoke() runs.
class CallbackRouter : FunctionReferenceImpl, () -> Any? {

    /**
     * Set once by every constructor and read only in invoke(); any value other than 0 to 8 runs
     * the final branch.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 9 binds AdDisplayManager.onFirstUiAppeared; 5 and 6 bind their ThreadCheckers checks;
     * every other kind is recorded as isBackgroundThread.
     */
    constructor(kind: Int) : super(
        0,
        if (kind == 9) AdDisplayManager else ThreadCheckers.instance,
        if (kind == 9) AdDisplayManager::class.java else ThreadChecker::class.java,
        when (kind) {
            5 -> "isBlockingThread"
            6 -> "isNotMainThread"
            9 -> "onFirstUiAppeared"
            else -> "isBackgroundThread"
        },
        when (kind) {
            5 -> "isBlockingThread()Z"
            6 -> "isNotMainThread()Z"
            // In these signatures Z marks a boolean return and V a void one; invoke() gives
            // Boolean for kinds 5 and 6 and Unit for kind 9.
            9 -> "onFirstUiAppeared()V"
            else -> "isBackgroundThread()Z"
        },
        0,
    ) {
        this.kind = kind
    }

    /**
     * Passes the metadata through unchanged, so the caller must bind a receiver matching the
     * branch that kind selects.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Always kind 1, so the receiver must be a LaunchActivity.
     */
    constructor(boundReceiver: Any?) : super(
        0,
        boundReceiver,
        LaunchActivity::class.java,
        "onAdShown",
        "onAdShown()V",
        0,
    ) {
        this.kind = 1
    }

    override fun invoke(): Any? = when (kind) {

        // Shuts the host down: cancels its scope, stops the remote observer client, closes connections.
        0 -> {
            (receiver as RoomDatabase).close()
            Unit
        }

        // Records that the ad was shown.
        1 -> {
            // Throws ClassCastException if a receiver of another type was bound.
            val owner = receiver as LaunchActivity
            owner.launchSession.showAdSuccess = true
            // Wall-clock milliseconds, comparable only with other currentTimeMillis stamps.
            owner.launchSession.adShowTime = System.currentTimeMillis()
            Unit
        }

        2 -> {
            val owner = receiver as EventDispatcher
            owner.refresh()
            Unit
        }

        3 -> {
            val owner = receiver as EventDispatcher
            owner.refresh()
            Unit
        }

        // A pure thread-name prefix test: a thread with any other name reads as false.
        4 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")

        5 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")

        6 -> !Looper.getMainLooper().isCurrentThread

        // Country code: SIM, then network, then default locale; empty on failure.
        7 -> {
            // Any exception, including a failed context lookup, yields the empty string.
            runCatching {
                val manager = AppContextHolder.getContext()
                    .getSystemService("phone") as? TelephonyManager
                var country: String? = null
                if (manager != null) {
                    val simCountryIso = manager.simCountryIso
                    if (simCountryIso != null) {
                        // A null SIM value skips the network lookup entirely, while a blank one
                        // falls back to the network value; for example SIM "" with network "de"
                        // gives "DE".
                        country = if (simCountryIso.isBlank()) manager.networkCountryIso else simCountryIso
                    }
                }
                country.orEmpty()
                    .ifBlank {
                        // Reached with no manager, a null SIM value, or blank values; a default
                        // locale of en_GB gives "GB".
                        Locale.getDefault().country
                    }
                    .uppercase(Locale.ROOT)
            }.getOrDefault("")
        }

        // Network operator name; empty on failure.
        8 -> {
            runCatching {
                (AppContextHolder.getContext()
                    .getSystemService("phone") as? TelephonyManager)
                    ?.networkOperatorName
                    .orEmpty()
            }.getOrDefault("")
        }

        // Flushes the places queued before the first UI appeared.
        else -> {
            val pendingPlaces = AdDisplayManager.pendingPlaces
            if (pendingPlaces.isNotEmpty()) {
                // The snapshot taken before clear() ensures preload receives every queued place,
                // and places added after the clear remain queued.
                val places = pendingPlaces.toTypedArray()
                pendingPlaces.clear()
                AdDisplayManager.preload(*places)
            }
            Unit
        }
    }
}
