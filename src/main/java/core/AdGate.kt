package core

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails

/** The pay screens' gate: the products on sale, and the one listener told whether the user has premium. */
object AdGate {

    /** Told whether the user has premium once the subscription is checked. */
    fun interface PremiumCallback {
        fun onPremium(hasPremium: Boolean)
    }

    /** The showing pay screen's listener; it clears it on leaving if it is still its own. */
    @Volatile
    var premiumCallback: PremiumCallback? = null

    /** The products the billing client loaded (BillingManager's cache); empty until they load. */
    val products: List<ProductDetails>
        get() = BillingManager.cachedProducts.orEmpty()
}
