/*
 * Loads and shows one full-screen AdMob ad for an AdPlace: an app-open ad when the place is OPEN,
 * an interstitial for any other place. load suspends until AppOpenLoadCallback or
 * InterstitialLoadCallback stores the ad in the inherited ad field and resumes the coroutine
 * through completeLoad or failLoad. showAd then takes that stored ad, clears the field and
 * attaches FullScreenCallback and a paid-event listener before showing it. load has to succeed
 * before showAd; otherwise showAd answers "not ready" through onClose.
 */
package app.ads2

import app.ads.AdEventLogger
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mbridge.msdk.config.component.load.downloader.core.ListenerBridge
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.ResumeCallback
import app.adplace.AdPlace
import app.adplace.AdScene
import app.adbase.AdInstance

class AdmobFullScreenAd(place: AdPlace) : AdInstance(place) {

    val adUnitId: String = place.unitId()

    override fun destroy() {
        ad = null
    }

    /**
     * The load callbacks resume cont, and the value returned here is whatever completeLoad or
     * failLoad in AdInstance resumes it with.
     */
    override suspend fun load(context: SoApplication): Any? =
        suspendCancellableCoroutine<Any?> { cont ->

            val request = AdRequest.Builder().build()

            if (place == AdPlace.OPEN) {
                AppOpenAd.load(
                    context,
                    adUnitId,
                    request,
                    AppOpenLoadCallback(this, cont)
                )
            } else {
                InterstitialAd.load(
                    context,
                    adUnitId,
                    request,
                    InterstitialLoadCallback(this, cont)
                )
            }
        }

    override fun showAd(
        activity: Activity,
        scene: AdScene,
        onShown: () -> Unit,
        onClose: ResumeCallback
    ) {
        val fullScreenCallback = FullScreenCallback(scene, this, onShown, onClose)

        val paidListener = ListenerBridge(3, this, scene)

        when (val ad = this.ad) {
            is AppOpenAd -> {
                // Cleared before showing, so a second showAd call after this load falls to the
                // else branch instead of showing the same ad again.
                this.ad = null

                AdEventLogger.logShow(
                    mediationAdapterName,
                    "admob",
                    adUnitId,
                    place.format,
                    scene
                )

                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = paidListener
                ad.show(activity)
            }

            is InterstitialAd -> {
                this.ad = null

                AdEventLogger.logShow(
                    mediationAdapterName,
                    "admob",
                    adUnitId,
                    place.format,
                    scene
                )
                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = paidListener
                ad.show(activity)
            }

            else -> {
                // Reached when nothing is loaded, or the stored object is neither ad type; the
                // caller hears about it only through its resume callback.
                onClose("not ready")
            }
        }
    }

}
