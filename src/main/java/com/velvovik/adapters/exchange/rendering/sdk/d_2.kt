package com.velvovik.adapters.exchange.rendering.sdk

import android.content.Context
import com.pack.deeply.words.app.SoApplication
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2

/**
 * The rendering SDK's device managers, resolved once from the app's context: in [a], d is the
 * telephony manager (null on a device without one) and f the package manager.
 */
class d_2(context: Context) {
    @JvmField
    val a = a_2(0, null, context.getSystemService(Context.TELEPHONY_SERVICE), null, context.packageManager)

    companion object {
        @JvmStatic
        val b: d_2 by lazy { d_2(SoApplication.instance) }
    }
}
