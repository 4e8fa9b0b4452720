package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import core.AdGate
import kotlinx.coroutines.launch
import utils.AppUtils

/** The World Cup offer's purchases: loading the products, checking and restoring the subscription, buying an offer. */
class PremiumViewModel : ViewModel() {

    /** Connects the billing client and loads the products into its cache ([AdGate.products]). */
    suspend fun warmUp() {
        BillingManager.loadProducts()
    }

    /** Checks the subscription with the backend; the premium callback hears the answer. */
    suspend fun syncWithServer() {
        val hasPremium = BillingManager.verifyVipWithDataBase()
        AdGate.premiumCallback?.onPremium(hasPremium)
    }

    /** Looks the active subscriptions up again; the premium callback hears whether one is active. */
    fun restore() {
        viewModelScope.launch {
            val hasPremium = BillingManager.restoreSubscriptions()
            AdGate.premiumCallback?.onPremium(hasPremium)
        }
    }

    /** Starts the Play purchase of an offer; a successful purchase is told through [AppUtils.purchaseState]. */
    fun buy(offer: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>, activity: ComponentActivity) {
        BillingManager.setPurchaseListener(activity) { success, _, _ ->
            if (success) AppUtils.purchaseState.tryEmit(AppUtils.PurchaseState.Success)
        }
        viewModelScope.launch {
            BillingManager.launchPurchaseFlow(activity, offer.first, offer.second)
        }
    }
}
