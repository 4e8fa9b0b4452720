/*
 * Completes an app-open load started by AdmobFullScreenAd.load, resuming its suspended coroutine
 * through the owner's completeLoad or failLoad.
 */
package app.ads2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CancellableContinuation

class AppOpenLoadCallback(
    val owner: AdmobFullScreenAd,
    val continuation: CancellableContinuation<Any?>,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.failLoad(continuation, loadAdError.message)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        // Stored before completeLoad, so the ad is already in place when load returns and showAd
        // can run.
        owner.ad = ad

        owner.mediationAdapterName =
            ad.responseInfo.mediationAdapterClassName.orEmpty()

        owner.completeLoad(continuation)
    }
}
