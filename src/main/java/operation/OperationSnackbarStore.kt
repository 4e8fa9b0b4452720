/*
 * Keeps snackbar state in prefs: a counter for each snackbar id, a newline-joined list of task
 * dedup keys, and a pending-purchase record whose timestamp seeds the pendingPurchase flow.
 * enqueueTask records a new key and sets the flag. incrementImpressions and resetPurchasePending
 * clear it, and OperationConfigManager collects the flow to trigger config loads.
 */
package operation

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.core.content.edit
import prefs.PrefsHolder

object OperationSnackbarStore {

    /**
     * Starts true only when the stored timestamp parses to a positive number, so "0" or unreadable
     * text gives false.
     */
    val pendingPurchase: MutableStateFlow<Boolean> =
            MutableStateFlow(
                    (PrefsHolder.instance.value.getString("op_task_pending_purchase_at", "0").toLongOrNull() ?: 0L) > 0L
            )

    private fun counterKey(snackbarId: String) = "op_snackbar_impr_" + snackbarId

    fun getImpressions(snackbarId: String): Int =
            PrefsHolder.instance.value.getString(counterKey(snackbarId), "0").toIntOrNull() ?: 0

    fun getDedupKeys(): LinkedHashSet<String> =
            PrefsHolder.instance.value
                    .getString("op_task_dedup", "")
                    .split('\n')
                    .filterTo(LinkedHashSet()) { it.isNotBlank() }

    @Synchronized
    fun resetPurchasePending() {
        PrefsHolder.instance.value.sharedPreferences().edit { putString("op_task_pending_purchase_at", "0") }
        pendingPurchase.value = false
    }

    @Synchronized
    fun incrementImpressions(snackbarId: String) {
        val next = getImpressions(snackbarId) + 1
        // OperationCallback branch 0 writes the counter for this id and resets the pending
        // timestamp in the same edit.
        PrefsHolder.instance.value.sharedPreferences().edit(action = OperationCallback(next, 0, snackbarId))
        pendingPurchase.value = false
    }

    @Synchronized
    fun enqueueTask(dedupKey: String, taskType: String, source: String) {
        if (dedupKey.isBlank()) return
        // Keys are scoped by source, so one dedupKey sent from two sources is recorded twice.
        val recorded = "$source:$dedupKey"
        val set = getDedupKeys()
        // A key that is already recorded returns early without changing the pending state.
        if (recorded in set) return
        // Only the 50 most recent keys are kept.
        val updated = (set + recorded).let { if (it.size > 50) it.toList().takeLast(50) else it.toList() }
        val userId = OperationConfigManager.getUserId()
        PrefsHolder.instance.value.sharedPreferences().edit {
            putString("op_task_dedup", updated.joinToString("\n"))
            putString("op_task_pending_purchase_at", System.currentTimeMillis().toString())
            putString("op_task_pending_type", taskType)
            putString("op_task_pending_user", userId)
        }
        pendingPurchase.value = true
    }
}
