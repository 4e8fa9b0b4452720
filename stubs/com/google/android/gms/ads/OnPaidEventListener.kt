// Stand-in for the Google Mobile Ads SDK's OnPaidEventListener: told what an ad earned.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
