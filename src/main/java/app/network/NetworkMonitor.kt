package app.network

/** Whether the app-wide network callback is registered (once per process, by NetworkCallbackRegistrar). */
object NetworkMonitor {
    @Volatile
    var isRegistered = false
}
