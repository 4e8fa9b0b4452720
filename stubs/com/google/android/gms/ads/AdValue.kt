// Stand-in for the Google Mobile Ads SDK's AdValue: the value an ad earned, in micros of
// currencyCode, with its precision (0 unknown, 1 estimated, 2 publisher provided, 3 precise).
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
