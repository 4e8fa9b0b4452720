// Stand-in for the ironSource SDK's AdapterNativeAdData (com.ironsource.mediationsdk.ads.nativead),
// which is not served here: a native ad's data as an adapter hands it over. Only its type is used.
package com.ironsource.mediationsdk.ads.nativead

open class AdapterNativeAdData
