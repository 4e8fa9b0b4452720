/*
 * Relays full-screen ad events from the AdMob SDK to logging and to the two callbacks given to
 * AdmobFullScreenAd.showAd. onShown runs once the ad is on screen, after the scene timestamp and
 * the logging calls. onClose is reached in two ways: on dismissal with an empty message, or on a
 * show failure with the SDK error text. The owner is read only for its adapter name, unit ID and
 * place format.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.ads.AdEventLogger
import app.stats.AdLogger
import ads.ResumeCallback
import app.adplace.AdScene

class FullScreenCallback(
    val scene: AdScene,
    val owner: AdmobFullScreenAd,
    val onShown: () -> Unit,
    val onClose: ResumeCallback
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        AdEventLogger.logTrigger(owner.mediationAdapterName, scene, true)
    }

    override fun onAdDismissedFullScreenContent() {
        // An empty string marks a normal close, as opposed to the error text passed when showing
        // fails.
        onClose("")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        app.ads.AdEventLogger.logFailed(
            scene,
            owner.place.format,
            adError.message,
            owner.mediationAdapterName,
            true
        )
        onClose(adError.message)
    }

    override fun onAdImpression() {
        app.ads.AdEventLogger.logImpress(
            owner.mediationAdapterName,
            "admob",
            owner.adUnitId,
            owner.place.format,
            scene
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Only HOT and CONNECT pass the current time in milliseconds under a scene key;
        // other scenes skip this.
        when (scene) {
            AdScene.HOT ->
                com.bumptech.glide.e_2.i()
                    .g("hot_show_last_time", System.currentTimeMillis())

            AdScene.CONNECT ->
                com.bumptech.glide.e_2.i()
                    .g("connect_show_last_time", System.currentTimeMillis())

            else -> Unit
        }

        AdLogger.onAdShown()

        app.ads.AdEventLogger.logShowAttempt(
            scene,
            owner.place.format,
            owner.mediationAdapterName
        )
        // Runs last, so the caller is told about the show only after the timestamp and the log
        // calls.
        onShown()
    }
}
