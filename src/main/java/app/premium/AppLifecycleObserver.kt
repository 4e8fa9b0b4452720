/*
 * Each onStop creates a new NetworkProbe, registers the "ua_offapp" event with a null second
 * argument, then calls flushLogs on it. All the other lifecycle callbacks are empty overrides.
 */
package app.premium

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.NetworkProbe

/**
 * Reports an analytics event when the app goes to the background.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        val event = NetworkProbe()
        event.register("ua_offapp", null)
        event.flushLogs()
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
