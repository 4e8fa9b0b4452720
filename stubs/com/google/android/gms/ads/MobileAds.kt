// Stand-in for the Google Mobile Ads SDK's MobileAds, which cannot run here. Initializing has no
// adapters to start, so it completes at once (on the main thread, as the SDK reports it).
// StandInNetwork below is how the stand-in's ads answer a load: as a network does, with an ad
// while the device is online and with a network error while it is offline.
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        StandInNetwork.post {
            listener.onInitializationComplete(object : InitializationStatus {})
        }
    }
}

internal object StandInNetwork {
    private val main = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        main.post(block)
    }

    /** Null when an ad can be served, else the error the load ends with. */
    @Suppress("DEPRECATION")
    fun loadError(context: Context): LoadAdError? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (cm?.activeNetworkInfo?.isConnected == true) null
        else LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error", "com.google.android.gms.ads")
    }

    /** What a served ad earns when it is shown. */
    fun paidValue(): AdValue = AdValue(1, "USD", 1_000L)

    fun responseInfo(): ResponseInfo = ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter")
}
