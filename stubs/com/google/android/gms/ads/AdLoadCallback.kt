// Stand-in for the Google Mobile Ads SDK's AdLoadCallback: the end of a full-screen ad's load.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
