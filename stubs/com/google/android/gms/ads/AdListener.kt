// Stand-in for the Google Mobile Ads SDK's AdListener: load events of ads built by an AdLoader.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}
