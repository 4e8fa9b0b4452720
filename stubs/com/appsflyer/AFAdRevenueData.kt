// Stand-in for the AppsFlyer SDK's AFAdRevenueData (6.15+, not served): one ad revenue event.
package com.appsflyer

class AFAdRevenueData(
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyIso4217Code: String,
    val revenue: Double,
)
