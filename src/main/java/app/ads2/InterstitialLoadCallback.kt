/*
 * Plays the same role as the app-open callback but for InterstitialAd.load: it saves the loaded ad
 * and its mediation adapter class name (empty if null) on the owner, or forwards the SDK error
 * message to failLoad.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CancellableContinuation

class InterstitialLoadCallback(
    val owner: AdmobFullScreenAd,
    val continuation: CancellableContinuation<Any?>
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.failLoad(continuation, error.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        owner.ad = ad

        owner.mediationAdapterName =
            ad.responseInfo.mediationAdapterClassName.orEmpty()

        owner.completeLoad(continuation)
    }
}
