package app.billing

class RetryBillingSetupCoroutine {

    /**
     * Launched when billing setup finishes with a non-zero response code.
     */
    suspend fun run() {
        BillingManager.connectClient()
    }
}
