/*
 * Handles completion of AdMob initialization: it logs how long it took, releases
 * AdDisplayManager.adLoader, and then preloads every place.
 */
package ads

import app.billing.NetworkProbe
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal class AdSdkInitListener(private val startMillis: Long) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        val elapsed = System.currentTimeMillis()
        // Seconds with one decimal. For example, a start of 1,000 ms and a now of 3,500 ms give
        // "2.5". A clock at or before the start gives "0.0".
        val elapsedStr = if (elapsed <= startMillis) "0.0" else "%.1f".format(
            (elapsed - startMillis) / 1000.0
        )
        NetworkProbe()
            .also {
                it.register("ad_sdk_time") { bundle -> bundle.putString("time", elapsedStr) }
                it.flushLogs()
            }
        AdDisplayManager.adLoader.complete(Unit)
        AdDisplayManager.preload(*AdDisplayManager.allPlaces)
    }
}
