// Stand-in for the Google Mobile Ads SDK's ResponseInfo: which adapter served the ad.
package com.google.android.gms.ads

class ResponseInfo(val mediationAdapterClassName: String?)
