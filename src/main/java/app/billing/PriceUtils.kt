package app.billing

import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat
import java.time.Period
import java.util.Currency

object PriceUtils {
    /**
     * The offer's recurring (last) phase price spread over the months of its billing period (a
     * period under a month counts as one), formatted in the phase's currency.
     */
    fun getMonthlyPrice(offer: ProductDetails.SubscriptionOfferDetails): String {
        val phase = offer.pricingPhases.pricingPhaseList.last()
        val months = Period.parse(phase.billingPeriod).toTotalMonths().coerceAtLeast(1L)
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(phase.priceCurrencyCode)
        return format.format(phase.priceAmountMicros / 1_000_000.0 / months)
    }
}
