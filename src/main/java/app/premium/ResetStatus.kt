/*
 * Cancels any BillingState refresh job, then emits the owner's default code as the default offer.
 */
package app.premium

import app.billing.BillingState

class ResetStatus(private val owner: PremiumViewModel) {
    suspend fun run() {
        BillingState.refreshJob?.cancel(null)

        BillingState.defaultOffer.emit(owner.defaultCode)
    }
}
