package dispatch

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd

// Lambda bodies of the served AppLovin SDK that R8 merged into ActionRunnable: private methods of
// the SDK's classes, reached by reflection. e: a full-screen ad activity's step with the time it
// was given; a: an ad view listener's handling of a received ad on the main thread.

private val activityTimedStep = AppLovinFullscreenActivity::class.java
    .getDeclaredMethod("a", java.lang.Long::class.java).apply { isAccessible = true }
private val adReceivedStep = AppLovinAdapterAdViewListener::class.java
    .getDeclaredMethod("lambda\$adReceived\$0", AppLovinAd::class.java).apply { isAccessible = true }

fun AppLovinFullscreenActivity.e(value: Long?) {
    activityTimedStep.invoke(this, value)
}

fun AppLovinAdapterAdViewListener.a(ad: AppLovinAd?) {
    adReceivedStep.invoke(this, ad)
}
