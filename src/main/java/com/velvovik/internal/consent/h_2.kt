package com.velvovik.internal.consent

import android.app.Activity

/**
 * A platform that asks the user's consent, run on the main thread: [d] is the activity its form
 * shows over, [e] the status it reports once consent is given (3, obtained), and [f] its form
 * while one is shown. It ends the flow through ConsentState.k (l_2.d).
 */
abstract class h_2 : Runnable {
    @JvmField
    var d: Activity? = null

    @JvmField
    var e = 0

    @JvmField
    var f: Any? = null
}
