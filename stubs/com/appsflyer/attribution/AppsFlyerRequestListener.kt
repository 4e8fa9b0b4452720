// Stand-in for the AppsFlyer SDK's AppsFlyerRequestListener (not served with the API the app
// calls): the outcome of a request to AppsFlyer.
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode: Int, errorMessage: String)
}
