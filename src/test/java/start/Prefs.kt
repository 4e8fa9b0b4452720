package start

import android.os.Looper
import app.scope.AppScope
import com.bumptech.glide.e_2
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf

/**
 * Waits (up to 30 s) for the work the started app runs in the background (SoApplication's start:
 * the server clock, the country check, billing's products …), which would otherwise land on the
 * values a test sets. The main looper runs meanwhile, as some of it passes through the main thread.
 */
fun awaitStartWork() {
    val job = AppScope.scope().coroutineContext.job
    val deadline = System.currentTimeMillis() + 30_000
    while (job.children.any { it.isActive } && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Empties the app's prefs for a test once the start's background work is done. */
fun clearPrefsOnceStarted() {
    awaitStartWork()
    e_2.i().sharedPreferences().edit().clear().commit()
}
