package app.adinit

import app.adplace.AdPlatform
import app.config.AppEnvironment

/** Which ad SDK the app runs on. */
object AdInit {
    /** The CAS id AdSdkInitializer starts the SDK with; every place loads from it. */
    const val CAS_ID = "CAS_ID_PLACEHOLDER"

    /** The SDK Remote Config's "ad_platform" names by its value; CAS, which AdSdkInitializer starts with the app's id, when it names none. */
    fun adSource(): AdPlatform =
        AdPlatform.values().firstOrNull { it.value == AppEnvironment.getPrefs().getString("ad_platform") } ?: AdPlatform.CAS
}
