package app.work

/** Whether a url is being handled now ([handlingUrl]). */
class PreferenceManager {
    @JvmField var handlingUrl: Boolean = false
}
