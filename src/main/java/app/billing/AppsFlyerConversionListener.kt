/*
 * Answers AppsFlyer's attribution callbacks by writing each result or error to the debug log.
 * Nothing is kept or passed on, so a null map or message is logged as null.
 */
package app.billing

import android.util.Log

/** Receives AppsFlyer's attribution results; the app only logs them. */
class AppsFlyerConversionListener : com.appsflyer.AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: Map<String, Any>?) {
        Log.d(TAG, "conversion data: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d(TAG, "conversion data failed: $error")
    }

    override fun onAppOpenAttribution(data: Map<String, String>?) {
        Log.d(TAG, "app open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d(TAG, "attribution failed: $error")
    }

    private companion object {
        /**
         * One tag shared by all four callbacks.
         */
        const val TAG = "AppsFlyer"
    }
}
