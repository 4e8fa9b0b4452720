package analytics

import android.os.Bundle
import app.work.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Analytics events, logged to Firebase Analytics. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent(name, params)
    }

    /** Event parameters holding one string. */
    @JvmStatic
    fun singleBundle(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }
}
