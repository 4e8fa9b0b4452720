/*
 * Shows a server-unavailable dialog on an activity, then ends the app process after a fixed pause.
 */
package app.ui

import app.dialogs.ServerUnavailableDialog
import app.dispatch.DispatchingLambda
import com.pack.deeply.words.base.BaseActivity
import kotlin.system.exitProcess
import kotlinx.coroutines.delay

object ExitAfterDelayCoroutine {
    // Shows the dialog once, then closes the app after three seconds.
    suspend fun run ( activity: BaseActivity<*> ) {
        // A non-null helper makes the call return at once, so repeated calls neither stack dialogs
        // nor start another timer.
        if (activity.helper != null) return
        activity.helper = ServerUnavailableDialog(
            activity, DispatchingLambda(
                activity,
                1
            )
        ).also { it.show() }

        delay(3000L)
        activity.finish ( )
        exitProcess ( 0 )
    }
}
