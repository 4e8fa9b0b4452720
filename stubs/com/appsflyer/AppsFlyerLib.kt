// Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk; the served 6.13.0
// lacks logAdRevenue, which the app calls). Nothing is sent anywhere: it keeps the settings, the
// customer id and the events it is given.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set
    var debugLog = false
        private set
    var waitsForCustomerUserId = false
        private set
    var collectAndroidId = false
        private set
    var started = false
        private set
    var customerUserId: String? = null
        private set

    /** Each logged event's name and values, in order. */
    val events: MutableList<Pair<String, Map<String, Any>?>> = java.util.Collections.synchronizedList(ArrayList())

    /** Each logged ad revenue and its extra values, in order. */
    val adRevenues: MutableList<Pair<AFAdRevenueData, Map<String, Any>?>> = java.util.Collections.synchronizedList(ArrayList())

    fun setDebugLog(enabled: Boolean) {
        debugLog = enabled
    }

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        conversionListener = listener
        return this
    }

    fun waitForCustomerUserId(wait: Boolean) {
        waitsForCustomerUserId = wait
    }

    fun start(context: Context, key: String?, listener: AppsFlyerRequestListener?) {
        if (key != null) devKey = key
        started = true
    }

    fun setCustomerIdAndLogSession(id: String?, context: Context) {
        customerUserId = id
    }

    fun setCollectAndroidID(collect: Boolean) {
        collectAndroidId = collect
    }

    fun logEvent(context: Context, name: String, values: Map<String, Any>?) {
        events.add(name to values)
    }

    fun logAdRevenue(data: AFAdRevenueData, values: Map<String, Any>?) {
        adRevenues.add(data to values)
    }

    companion object {
        private val default by lazy { AppsFlyerLib() }

        @JvmStatic
        fun getInstance(): AppsFlyerLib = default
    }
}
