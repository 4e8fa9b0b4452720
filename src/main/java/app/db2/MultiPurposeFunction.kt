/*
 * Bundles four unrelated callbacks behind one Function1, selected by variant. Variant 0 counts
 * tracking_logs rows, 1 tests a map entry's timestamp against a FaqSettingsHolder interval, 2
 * fills an analytics Bundle from a FastImageResult, and any other value handles completion of a
 * HomeFragment ad gate. owner and threshold change meaning per branch, so each branch casts them
 * to the type it expects and fails with ClassCastException on anything else.
 */
package app.db2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.probe.ConnectionState
import app.probe.ServiceStatus
import app.home.HomeFragment
import app.network.FastImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiPurposeFunction(
    private val owner: Any?,
    private val threshold: Long,
    private val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * Swaps the argument order and fixes variant 1, the staleness check.
     */
    constructor(threshold: Long, owner: FaqSettingsHolder) : this(
        owner, threshold, 1
    )

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val key: String = owner as String
                val connection: SQLiteConnection = p1 as SQLiteConnection
                // An empty key always counts 0 because of event_key != ''. created_at must be
                // strictly after threshold to be counted.
                val sql = "SELECT COUNT(*) FROM tracking_logs WHERE event_key = ? AND event_key != '' AND created_at > ?"
                val _stmt: SQLiteStatement = connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, key)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, threshold)
                    val _result: Int
                    // The 0 fallback covers a step that yields no row. The long count is narrowed
                    // to Int.
                    if (_stmt.step()) {
                        _result = (_stmt.getLong(0)).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                val lastLaunchedAt: Long =
                    ((p1 as Map.Entry<*, *>).value as Number).toLong()
                // Example: threshold 100000, last launch 40000 and interval 5000 give 60000 >
                // 50000, so the result is true.
                return (threshold - lastLaunchedAt >
                        (owner as FaqSettingsHolder).interval * 10)
            }

            2 -> {
                // In this branch threshold carries the cost in milliseconds.
                val costMs: Int = threshold.toInt()
                val bundle: Bundle = p1 as Bundle
                bundle.putString("source", "github")
                val res: FastImageResult = owner as FastImageResult
                // Success is judged only by nodes being non-empty, whatever errCode holds.
                bundle.putBoolean("is_success", res.nodes.isNotEmpty())
                bundle.putString("err_code", res.errCode)
                bundle.putInt("node_cnt", res.nodes.size)
                bundle.putInt("size_kb", res.sizeKb)
                bundle.putInt("cost_ms", costMs)
                return Unit
            }

            else -> {
                val dev: HomeFragment = owner as HomeFragment
                val token: Long = threshold
                // A null p1 always leads to the no-action branch.
                val throwable: Throwable? = p1 as Throwable?

                trace(
                    "gate_complete",
                    "throwable=${throwable?.javaClass?.simpleName} " +
                            "dispatched=${dev.adGatePending} tokenMatch=${token == dev.adToken} " +
                            "vpn=${ServiceStatus.currentState} ui=${HomeFragment.currentUiState()}"
                )

                // Acts only on a failure of the current gate. A token that no longer equals
                // adToken, or a gate still pending, falls through to the no-action trace.
                if (throwable != null && !dev.adGatePending && token == dev.adToken) {
                    throwable.message

                    // Cleared before the state check, so the flag is reset even when no restore
                    // follows.
                    dev.setStopFlag(false)

                    if (ServiceStatus.currentState != ConnectionState.Stopping) {
                        trace(
                            "gate_complete_skip_restore", "guard vpn=${ServiceStatus.currentState} != Stopping" +
                                    " -> no restore, no stop -> POSSIBLE STUCK"
                        )
                    } else {
                        trace("gate_complete_restore_started", "")
                        // Main.immediate runs gateRestore at once when the caller is already on
                        // the main thread. lifecycleScope cancels the job if the fragment's
                        // lifecycle is destroyed first.
                        dev.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            gateRestore(dev)
                        }
                    }
                } else {
                    trace(
                        "gate_complete_no_action",
                        "throwable=${throwable?.javaClass?.simpleName}" +
                                " dispatched=${dev.adGatePending} tokenMatch=${token == dev.adToken}" +
                                " -> rely on dispatch/successor; if neither -> STUCK"
                    )
                }
            }
        }
        return Unit
    }

    // The gate failed before the stop went out: the service and the screen go back to Started.
    private fun gateRestore(dev: HomeFragment) {
        dev.setStartedWithMessage("stop_dispatch_failed", "gate_complete_restore")
    }

    // Gate phase hook; has no effect here.
    private fun trace(phase: String, detail: String) {}
}
