package builders

import android.content.Context
import com.pack.deeply.words.app.SoApplication
import com.velvovik.internal.content.CallbackRunner
import com.velvovik.sdk.base.RequestScheduler
import network.HttpRequest

/**
 * Sets up a mediation manager: its CAS id, extras, test mode and init listener. [build] hands the
 * manager out at once; its set-up and init run on the main thread. The app's start code names
 * the settings by their short names (a test mode, b listener, c id, d extras, e build).
 */
class ManagerBuilder {

    @JvmField
    var managerId: String? = null

    @JvmField
    val extras = HashMap<String, String>()

    @JvmField
    var testMode = false

    @JvmField
    var listener: Any? = null

    var a: Boolean
        get() = testMode
        set(value) {
            testMode = value
        }

    var b: Any?
        get() = listener
        set(value) {
            listener = value
        }

    var c: String?
        get() = managerId
        set(value) {
            managerId = value
        }

    val d: HashMap<String, String>
        get() = extras

    fun build(context: Context): HttpRequest {
        val manager = HttpRequest(managerId)
        RequestScheduler.post(CallbackRunner(this, manager, context.applicationContext as SoApplication, 1))
        return manager
    }

    fun e(context: Context): HttpRequest = build(context)
}
