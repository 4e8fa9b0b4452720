// Stand-in for the ironSource SDK's AdapterNativeAdViewBinder
// (com.ironsource.mediationsdk.adunit.adapter.internal.nativead), which is not served here: what
// binds a native ad's data to its views. Only its type is used.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

open class AdapterNativeAdViewBinder
