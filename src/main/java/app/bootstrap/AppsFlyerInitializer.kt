/*
 * Sets up the AppsFlyer SDK on the application context, then builds the purchase client and starts
 * it. The SDK is told to wait for a customer user id before start, and that id is supplied right
 * after start through setCustomerIdAndLogSession. The held session is then sent together with the
 * id. The purchase client is stored in PurchaseClientHolder before observation begins, so other
 * code reads the same instance.
 */
package app.bootstrap

import app.async.CodecUtils
import app.billing.AppsFlyerConversionListener
import app.billing.EventSink
import app.billing.InAppValidationListener
import app.billing.PurchaseClientHolder
import app.billing.SubscriptionValidationListener
import app.work.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store

internal object AppsFlyerInitializer {
    fun initialize() {
        AppContextHolder.getApplication()
            .also {
                AppsFlyerLib.getInstance().setDebugLog(false)
                AppsFlyerLib.getInstance().init(
                    "YOUR_APPSFLYER_DEV_KEY",
                    AppsFlyerConversionListener(),
                    it
                )
                // Session reporting is held until setCustomerIdAndLogSession below supplies the
                // id, so the order of these three calls matters.
                AppsFlyerLib.getInstance().waitForCustomerUserId(true)
                AppsFlyerLib.getInstance().start(it, "YOUR_APPSFLYER_DEV_KEY", EventSink(2))
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(CodecUtils.cryptoKey, it)
                AppsFlyerLib.getInstance().setCollectAndroidID(true)
            }.apply {
                // `also` returns the same application, so `this` here is the context used above;
                // sandbox is off and validation results go to the two listeners.
                PurchaseClientHolder.afPurchaseClient =
                    PurchaseClient.Builder(this, Store.GOOGLE)
                        .logSubscriptions(true)
                        .autoLogInApps(true)
                        .setSandbox(false)
                        .setSubscriptionValidationResultListener(SubscriptionValidationListener())
                        .setInAppValidationResultListener(InAppValidationListener())
                        .build()
                PurchaseClientHolder.afPurchaseClient.startObservingTransactions()
            }
    }
}
