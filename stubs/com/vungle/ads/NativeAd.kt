// Stand-in for the Vungle SDK's NativeAd (com.vungle.ads), which cannot run here: an ad whose
// views are registered for clicks; nothing is registered without the SDK. Called members only.
package com.vungle.ads

class NativeAd : BaseAd() {
    fun unregisterView() {}
}
