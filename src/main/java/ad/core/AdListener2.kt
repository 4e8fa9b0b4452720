package ad.core

import ad.banner.BannerView2
import ads.AdError
import com.velvovik.internal.content.ContentRequest

/** Told what happens to a banner view's ads: each load, each failure and each impression. */
interface AdListener2 {
    fun onLoaded(view: BannerView2)

    fun onFailed(view: BannerView2, error: AdError)

    fun onImpression(view: BannerView2, info: ContentRequest)
}
