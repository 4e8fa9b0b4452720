/*
 * Connects a ready billing client and queries its active subscriptions, ignoring any failure. It
 * then starts the VIP expiry loop on the IO dispatcher unless a tracked loop is still active.
 */
package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun billingConnect() {
    try {
        val currentClient = BillingManager.getReadyClient()

        if (currentClient != null) {
            BillingManager.connectClient()

            BillingManager.queryActiveSubscription("normal")
        }
    } catch (e: Exception) {
        // 连接或查询失败不影响后续的 VIP 状态检查
    }

    val activeJob = BillingManager.tracker
    // A live tracker job means a loop is already polling, so returning here keeps a second one
    // from starting.
    if (activeJob?.isActive == true) {
        return
    }

    val scope = BillingManager.coroutineScope
    BillingManager.tracker = scope.launch(Dispatchers.IO) {
        vipExpiryLoop(this)
    }
}
