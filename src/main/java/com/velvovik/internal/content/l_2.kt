package com.velvovik.internal.content

import errors.AdFailure

/**
 * A content unit whose failures are reported through [e]; [j] is its state (0 idle, 5 while a
 * failure is being reported).
 */
abstract class l_2 {
    @JvmField
    var j = 0

    /** Reports that the unit's ad failed. */
    abstract fun e(failure: AdFailure?)
}
