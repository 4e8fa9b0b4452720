package app.billing

/**
 * Self-heal pass. Queries active subscriptions, ignoring any failure, and then
 * clears the in-progress flag.
 */
suspend fun selfHeal() {
    try {
        runCatching { BillingManager.queryActiveSubscription("self_heal") }
    } finally {
        // Runs even when the query throws or is cancelled.
        BillingManager.purchaseInProgress = false
    }
}
