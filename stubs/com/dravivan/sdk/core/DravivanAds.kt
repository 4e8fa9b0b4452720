// Stand-in for the Dravivan ad SDK's entry point (see StandIn). Initializing succeeds on the main
// thread; privacy settings are kept; there is no bidding, so no token is given.
package com.dravivan.sdk.core

import android.content.Context
import com.dravivan.sdk.InitConfiguration
import com.dravivan.sdk.StandIn

object DravivanAds {
    private var initialized = false
    var gdprConsent: Boolean? = null
        private set
    var doNotTrack: Boolean? = null
        private set

    @JvmStatic
    fun getSDKVersion(): String = "1.8.6.3"

    @JvmStatic
    fun isInit(): Boolean = initialized

    @JvmStatic
    fun getBiddingToken(unitId: String, params: Any?): String? = null

    @JvmStatic
    fun init(context: Context, configuration: InitConfiguration, callback: InitCallback) {
        StandIn.context = context.applicationContext
        StandIn.post {
            initialized = true
            callback.onSuccess()
        }
    }

    @JvmStatic
    fun setGDPRConsent(consent: Boolean) {
        gdprConsent = consent
    }

    @JvmStatic
    fun setDoNotTrackStatus(status: Boolean) {
        doNotTrack = status
    }
}
