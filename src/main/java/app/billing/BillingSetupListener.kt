package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class BillingSetupListener(
    private val continuation: CancellableContinuation<BillingClient?>,
    private val billingClient: BillingClient
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        BillingManager.coroutineScope.launch { ReconnectBillingCoroutine().run() }
        // The isActive checks stop a later callback from resuming the continuation a second time,
        // which would throw.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 0 is BillingClient.BillingResponseCode.OK.
        if (billingResult.responseCode == 0) {
            if (continuation.isActive) {
                continuation.resume(billingClient)
            }
            // The config request runs on every successful setup, even if the continuation was
            // already resumed or cancelled.
            billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), EventSink.defaultInstance)
        } else {
            BillingManager.coroutineScope.launch { RetryBillingSetupCoroutine().run() }
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
