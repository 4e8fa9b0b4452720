package app.premium2

import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.bean.PayInfo

/** The plan row a user picked in PremiumGoodsAdapter: its product, pricing phases and pay info. */
class ProductSelectEvent(
    val productDetails: ProductDetails,
    val pricingPhases: List<ProductDetails.PricingPhase>,
    val info: PayInfo,
)
