package app.ads2

import app.vip.SwitchDispatcher
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.config.component.load.downloader.core.ListenerBridge
import com.pack.deeply.words.pages.activity.MainActivity

/**
 * On the AdMob path, asks for the user's ad consent when the main screen opens; ListenerBridge shows
 * the consent form if one is required, and [start]'s callback hears when that has ended.
 */
class AdManager(activity: MainActivity) {
    private val consent = UserMessagingPlatform.getConsentInformation(activity)

    fun start(activity: MainActivity, callback: SwitchDispatcher) {
        consent.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            ListenerBridge(activity, callback, null),
        ) { callback.onSuccess(null) }
    }

    companion object {
        @Volatile
        var instance: AdManager? = null
    }
}
