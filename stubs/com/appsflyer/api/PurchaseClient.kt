// Stand-in for AppsFlyer's purchase connector PurchaseClient (com.appsflyer:purchase-connector,
// not served). It keeps its settings and listeners and whether it observes transactions; no
// purchase is ever reported to it here, so the listeners are never called.
package com.appsflyer.api

import android.content.Context
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult

/**
 * Holds the builder's settings and listeners, and its start and stop calls only set the observing
 * flag. The real purchase connector watches store purchases and reports their validation to the
 * listeners, but here nothing ever calls them.
 */
class PurchaseClient private constructor(builder: Builder) {
    val store = builder.store
    val logSubscriptions = builder.logSubscriptions
    val autoLogInApps = builder.autoLogInApps
    val sandbox = builder.sandbox
    val subscriptionListener = builder.subscriptionListener
    val inAppListener = builder.inAppListener
    var observing = false
        private set

    fun startObservingTransactions() {
        observing = true
    }

    fun stopObservingTransactions() {
        observing = false
    }

    interface SubscriptionPurchaseValidationResultListener {
        fun onResponse(response: Map<String, SubscriptionValidationResult?>?)
        fun onFailure(result: String, exception: Throwable?)
    }

    interface InAppPurchaseValidationResultListener {
        fun onResponse(response: Map<String, InAppPurchaseValidationResult?>?)
        fun onFailure(result: String, exception: Throwable?)
    }

    class Builder(val context: Context, val store: Store) {
        internal var logSubscriptions = false
        internal var autoLogInApps = false
        internal var sandbox = false
        internal var subscriptionListener: SubscriptionPurchaseValidationResultListener? = null
        internal var inAppListener: InAppPurchaseValidationResultListener? = null

        fun logSubscriptions(enabled: Boolean) = apply { logSubscriptions = enabled }

        fun autoLogInApps(enabled: Boolean) = apply { autoLogInApps = enabled }

        fun setSandbox(enabled: Boolean) = apply { sandbox = enabled }

        fun setSubscriptionValidationResultListener(listener: SubscriptionPurchaseValidationResultListener) =
            apply { subscriptionListener = listener }

        fun setInAppValidationResultListener(listener: InAppPurchaseValidationResultListener) =
            apply { inAppListener = listener }

        fun build() = PurchaseClient(this)
    }
}
