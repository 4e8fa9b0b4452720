// Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener (not served with the API the app
// calls): attribution results for the app.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(data: Map<String, Any>?)
    fun onConversionDataFail(error: String?)
    fun onAppOpenAttribution(data: Map<String, String>?)
    fun onAttributionFailure(error: String?)
}
