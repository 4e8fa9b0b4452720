package app.billing

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * The backend's verdict on a Play purchase (latestPurchaseLambda): restores it through
 * /api/p_google_restore/ with its order id, token and product, and resumes [continuation] with
 * whether VIP time remains.
 */
class NodeScore(
    private val orderId: String,
    private val purchaseToken: String,
    private val productId: String,
    private val continuation: CancellableContinuation<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        restorePurchase(orderId, purchaseToken, productId, continuation)
    }
}
