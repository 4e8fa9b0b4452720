package com.velvovik.adapters.exchange.rendering.interstitial

import android.util.Log
import com.velvovik.adapters.exchange.ExchangeLog

/** The renderer's failure log (as InterstitialHelpers.logExceptionTrace, which stays out with its glue). */
object c_2 {
    /** Logs [target]'s text followed by [e]'s stack trace under [tag]; the trace stays in target. */
    @JvmStatic
    fun s(e: Exception?, target: StringBuilder, tag: String) {
        target.append(Log.getStackTraceString(e))
        ExchangeLog.log(tag, target.toString())
    }
}
