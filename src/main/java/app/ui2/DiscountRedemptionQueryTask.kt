package app.ui2

import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity

suspend fun DiscountRedemptionQueryTask(activity: DiscountRedemptionActivity, pair: Pair<ProductDetails, *>) {
        // On connection failure the whole pair goes to ConnectFailure, not only the id.
        activity.viewModel.value.createBilling(pair.first.productId) { ConnectFailure(activity, pair) }
}
