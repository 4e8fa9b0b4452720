package com.applovin.impl

import android.util.Log
import com.velvovik.internal.services.l_2
import common.Logs

object C_2 {
    /** Logs [message] followed by the stack trace of [e]. */
    @JvmStatic
    fun v(message: String, e: Throwable, logger: l_2, level: Int) {
        Logs.log(logger, message + Log.getStackTraceString(e), level)
    }
}
