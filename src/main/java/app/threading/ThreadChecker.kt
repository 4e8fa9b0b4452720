package app.threading

import android.os.Looper

/**
 * The thread checks of the app's background executors, by thread name: CallbackRouter binds them
 * as function references (kinds 4 to 6).
 */
class ThreadChecker {
    fun isBackgroundThread(): Boolean = Thread.currentThread().name.startsWith("Firebase Background Thread #")

    fun isBlockingThread(): Boolean = Thread.currentThread().name.startsWith("Firebase Blocking Thread #")

    fun isNotMainThread(): Boolean = !Looper.getMainLooper().isCurrentThread
}

/** The one ThreadChecker the references are bound to. */
object ThreadCheckers {
    @JvmField
    val instance = ThreadChecker()
}
