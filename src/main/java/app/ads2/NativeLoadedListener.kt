/*
 * Receives a loaded native ad for NativeBannerAd, stores it with its mediation adapter name (empty
 * when responseInfo or the name is null), then resumes the owner's load.
 */
package app.ads2

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation

class NativeLoadedListener(
    val owner: NativeBannerAd,
    val callback: CancellableContinuation<Any?>,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        owner.ad = ad

        val responseInfo = ad.responseInfo
        owner.mediationAdapterName =
            responseInfo?.mediationAdapterClassName.orEmpty()
        owner.completeLoad(callback)
    }
}
