/*
 * Routes one platform back-invoked callback to one of several receivers. The integer type picks
 * which call runs and what impl is cast to, so each type must be paired with an object of the
 * matching class.
 */
package app.callbacks2

import android.window.OnBackInvokedCallback
import com.inmobi.ads.rendering.InMobiAdActivity
import com.ironsource.sdk.controller.ControllerActivity
import com.mbridge.msdk.config.activity.backdispatcher.b_2
import com.vungle.ads.internal.ui.l_2
import j.z_2
import yads.ib2

/**
 * OnBackInvokedCallback that dispatches onBackInvoked to [impl] via [type].
 */
class BackCallbackDispatcher(private val impl: Any, private val type: Int) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        // An impl of the wrong class for its type throws ClassCastException only when back is
        // invoked, not when the dispatcher is built.
        when (type) {
            0 -> l_2.b(impl as l_2)
            1 -> ib2.a(impl as ib2)
            2 -> ControllerActivity.b(impl as ControllerActivity)
            3 -> (impl as b_2).a()
            4 -> (impl as () -> Unit)()
            5 -> (impl as z_2).J()
            6 -> InMobiAdActivity.a(impl as InMobiAdActivity)
            7 -> (impl as Runnable).run()
            else -> (impl as r5.b_2).handleBackInvoked()
        }
    }
}
