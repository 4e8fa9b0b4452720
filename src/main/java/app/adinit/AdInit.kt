package app.adinit

import app.adplace.AdPlatform

/** Which ad SDK the app runs on. */
object AdInit {
    /** The CAS id AdSdkInitializer starts the SDK with; every place loads from it. */
    const val CAS_ID = "CAS_ID_PLACEHOLDER"

    /** CAS, which AdSdkInitializer starts with the app's id; AdMob is the other branch. */
    fun adSource(): AdPlatform = AdPlatform.CAS
}
