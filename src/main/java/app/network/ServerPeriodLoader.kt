package app.network

import ad.config.RemoteAdConfigStore
import app.billing.BillingManager

/**
 * The free trial's length as a billing period ("P3D" …): the cheapest pricing phase of the
 * current group's free-trial offer (its sku's product, base plan and offer) as the store answers
 * it. Null when the group names no trial sku or the store has no such offer.
 */
class ServerPeriodLoader {
    suspend operator fun invoke(): String? {
        val trial = RemoteAdConfigStore.currentGroup()?.sku?.freeTrialSku ?: return null
        val details = BillingManager.queryProductById(trial.id).firstOrNull() ?: return null
        val offer = details.subscriptionOfferDetails
            ?.firstOrNull { it.basePlanId == trial.plan && it.offerId == trial.offer }
            ?: return null
        return offer.pricingPhases.pricingPhaseList.minByOrNull { it.priceAmountMicros }?.billingPeriod
    }
}
