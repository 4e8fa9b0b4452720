package app.premium

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AnalyticsEvent

/**
 * Reports an analytics event when the app goes to the background.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Each stop commits a fresh event holding only the ua_offapp key with a null value. The other
     * callbacks do nothing.
     */
    override fun onStop(owner: LifecycleOwner) {
        val event = AnalyticsEvent()
        event.put("ua_offapp", null)
        AnalyticsEvent.commit(event)
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
