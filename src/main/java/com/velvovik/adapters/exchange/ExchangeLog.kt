package com.velvovik.adapters.exchange

import android.util.Log

/** The exchange renderer's log: error lines, and lines at a given android.util.Log priority. */
object ExchangeLog {
    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?) {
        Log.println(priority, tag, message.toString())
    }
}
