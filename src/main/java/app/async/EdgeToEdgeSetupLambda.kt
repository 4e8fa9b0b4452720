/*
 * Installs an insets listener on the activity's content view that reports IME visibility into the
 * producer scope, sends the current IME state once, then passes the scope and a DispatchingLambda
 * over that view to c_2.c.
 */
package app.async

import android.app.Activity
import android.view.View
import app.dispatch.DispatchingLambda

suspend fun edgeToEdgeSetup(scope: wb.s_2<Any?>, activity: Activity) {
    val content = activity.findViewById<View>(android.R.id.content)
    Z.L_2.n(content, ListenerAdapter(SwitchLambda(scope, 0), 1))
    // 8 is the IME insets type
    Z.M_2.a(content)?.let { (scope as wb.r_2<Any?>).e.f(it.a.o(8)) }
    com.bumptech.glide.c_2.c(scope, DispatchingLambda(content, 2))
}
