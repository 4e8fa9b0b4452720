// Part of the stand-in for the Dravivan ad SDK (com.dravivan.sdk), which exists in no served
// artifact. How the stand-in answers: callbacks come on the main thread, as the SDK delivers
// them; a load ends in a loaded ad while the device is online and in a network error (code 121)
// while it is offline; a shown full-screen ad reports itself displayed and then closed, as when
// the user closes it.
package com.dravivan.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.dravivan.sdk.ad.utils.error.Error

internal object StandIn {
    private val main = Handler(Looper.getMainLooper())
    var context: Context? = null

    fun post(block: () -> Unit) {
        main.post(block)
    }

    @Suppress("DEPRECATION")
    fun loadError(): Error? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (cm?.activeNetworkInfo?.isConnected == true) null else Error(121, "Network is unavailable")
    }
}
