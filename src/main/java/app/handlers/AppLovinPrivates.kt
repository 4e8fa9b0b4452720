package app.handlers

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer

// Lambda bodies of the served AppLovin SDK that R8 merged into DeferredAction: private methods of
// the SDK's classes, reached by reflection. d: a full-screen ad activity's back-invoked step; c: an
// ad placer's clearing of its cached ads once they are removed.

private val activityBackStep =
    AppLovinFullscreenActivity::class.java.getDeclaredMethod("c").apply { isAccessible = true }
private val placerClearStep = MaxAdPlacer::class.java.getDeclaredMethod("b").apply { isAccessible = true }

fun AppLovinFullscreenActivity.d() {
    activityBackStep.invoke(this)
}

fun MaxAdPlacer.c() {
    placerClearStep.invoke(this)
}
