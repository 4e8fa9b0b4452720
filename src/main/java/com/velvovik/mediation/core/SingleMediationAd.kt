package com.velvovik.mediation.core

/** An ad of a network that loads and shows one format per instance; it is shown once. */
abstract class SingleMediationAd : MediationBid() {

    /** Set once the ad was presented (ScreenAd.presentAd); a freshly prepared ad counts as unused again. */
    @JvmField
    var isConsumed = false
}
