// Stand-in for the Vungle SDK's BaseAdListener (com.vungle.ads), which cannot run here: what an
// ad tells its listener.
package com.vungle.ads

interface BaseAdListener {
    fun onAdLoaded(ad: BaseAd)
    fun onAdStart(ad: BaseAd)
    fun onAdImpression(ad: BaseAd)
    fun onAdEnd(ad: BaseAd)
    fun onAdClicked(ad: BaseAd)
    fun onAdLeftApplication(ad: BaseAd)
    fun onAdFailedToLoad(ad: BaseAd, error: VungleError)
    fun onAdFailedToPlay(ad: BaseAd, error: VungleError)
}
