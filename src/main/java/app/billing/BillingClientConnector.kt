package app.billing

import app.async.NetUtils
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import playstore.PlayStoreBilling

/**
 * Tries up to four times to connect a new billing client, waiting between attempts,
 * then resumes [continuation] with the stored billing client.
 */
suspend fun connectBillingClient(continuation: CancellableContinuation<BillingClient?>) {
    run connect@{
        repeat(4) { attempt ->
            val client = PlayStoreBilling.newClient(BillingManager.application, BillingManager)
            // The result and any exception are discarded. Success is judged only by isReady below.
            runCatching { if (BillingManager.startConnection(client)) client else null }
            if (client.isReady) {
                BillingManager.billingClient = client
                return@connect
            }
            // There is no wait after the last attempt, so the total wait is at most 3 × 3000 ms =
            // 9 s.
            if (attempt != 3) delay(3000)
        }
    }
    // If every attempt fails, this resumes with whatever client was stored before.
    NetUtils.resumeSafely(continuation, BillingManager.billingClient)
}
