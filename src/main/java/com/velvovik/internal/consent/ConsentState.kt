package com.velvovik.internal.consent

import common.Logs
import consent.PrivacyFlow

/**
 * The ad SDK's consent flow (l_2.d): [b] the flow waiting to be shown, [c] how consent is asked
 * (0 not at all, 2 through Google's User Messaging Platform when the app has it, else the simple
 * platform), [e] the platform asking now and [f] whether it was started; [d] is the flow's
 * status (3 obtained, 4 not required, 5 unavailable, 10-12 failed, 13 still showing).
 */
class ConsentState {
    @JvmField
    var b: PrivacyFlow? = null

    @JvmField
    var c = 0

    @Volatile
    @JvmField
    var d = 0

    @JvmField
    var e: h_2? = null

    @JvmField
    var f = false

    /** The flow is at [status]. */
    fun e(status: Int) {
        d = status
    }

    /** The flow ended with [status]; a platform still showing (13) is kept, any other let go. */
    fun k(status: Int) {
        d = status
        if (status != 13) {
            e = null
            f = false
        }
        Logs.log(this, "Consent flow status $status", 3)
    }
}
