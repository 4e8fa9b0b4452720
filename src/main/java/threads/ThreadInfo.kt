package threads

import android.os.Looper

/** The thread that owns the app's UI state ([ownerThreadId]: the main thread). */
object ThreadInfo {
    @JvmField
    val ownerThreadId: Long = Looper.getMainLooper().thread.id
}
