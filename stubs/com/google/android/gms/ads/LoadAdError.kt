// Stand-in for the Google Mobile Ads SDK's LoadAdError: why a load ended without an ad.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
