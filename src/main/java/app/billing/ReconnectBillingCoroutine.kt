package app.billing

class ReconnectBillingCoroutine {

    /**
     * Launched from onBillingServiceDisconnected to connect the billing client again.
     */
    suspend fun run() {
        BillingManager.connectClient()
    }
}
