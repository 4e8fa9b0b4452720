package app.network

import app.async.ServerState
import app.billing.BillingManager
import app.pay.PayInfoStore
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.bean.PayInfo
import kotlin.math.roundToInt

/**
 * The plans the pay pages offer: the current remote config group's pay infos, which PayInfoStore
 * holds as remotePayInfos (set by BillingManager.queryAllProducts).
 */
object PlanRepository {
    @JvmStatic
    val plans: ArrayList<PayInfo>
        get() = ArrayList(PayInfoStore.remotePayInfos)

    /** The group's default plan (the one marked select), or null when there is none. */
    fun getPayInfo(): PayInfo? = plans.firstOrNull { it.select }

    /**
     * One offer's discount, worked out as BillingManager.maxDiscountPercent does for each offer:
     * the cheapest intro phase's daily price against the last (regular) phase's, e.g. "40%".
     */
    fun discountText(offer: ProductDetails.SubscriptionOfferDetails): String {
        val phases = offer.pricingPhases.pricingPhaseList
        val regular = phases.lastOrNull() ?: return "0%"
        if (regular.priceAmountMicros <= 0L) return "0%"
        val regularDaily = regular.priceAmountMicros.toDouble() / BillingManager.periodDays(regular.billingPeriod).coerceAtLeast(1)
        val introDaily = phases.dropLast(1).minOfOrNull {
            it.priceAmountMicros.toDouble() / BillingManager.periodDays(it.billingPeriod).coerceAtLeast(1)
        } ?: return "0%"
        val ratio = ((regularDaily - introDaily) / regularDaily).coerceAtLeast(0.0)
        return "${(ratio * 100).roundToInt().coerceIn(0, 100)}%"
    }

    /**
     * What the premium pitch shows: the free trial's billing period (null without a trial offer)
     * and the count of countries with premium servers in tens ("5" for 50-odd; the view appends the
     * zero).
     */
    suspend fun fetchTrialAndSpeed(): Pair<String?, String> {
        val trialPeriod = ServerPeriodLoader()()
        val premiumCountries = ServerState.serverList.filter { !ServerState.isFreeServer(it) }.distinctBy { it.country }.size
        return trialPeriod to (premiumCountries / 10).toString()
    }
}
