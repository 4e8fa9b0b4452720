package app.billing

import com.appsflyer.api.PurchaseClient

/** The AppsFlyer purchase client, built and started at app start-up (AppsFlyerInitializer). */
object PurchaseClientHolder {
    lateinit var afPurchaseClient: PurchaseClient
}
