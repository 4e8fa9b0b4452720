/*
 * Turns flow values into UI updates, with kind choosing the value type. Kind 0 takes
 * ConnectionStatus events, stores each in owner.state and toggles the query groups, loading
 * indicator and status label; any other kind takes UiFlowState values and restarts the outbound
 * check.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.resources.StringResourceIds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StateCollector(private val owner: AdvancedFragment, private val kind: Int,) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // The kind must match the flow being collected, since a value of the other type
                // fails this cast.
                val status = value as ConnectionStatus
                owner.state = status
                when (status) {
                    ConnectionStatus.QueryING -> {
                        // With no binding the status is still stored in owner.state, but no view
                        // changes.
                        owner.binding?.let { b ->
                            b.groupThree.visibility = View.VISIBLE
                            b.groupTwo.visibility = View.INVISIBLE
                            b.labelTwo.visibility = View.GONE
                            b.iconOne.visibility = View.GONE
                            b.labelFive.text = owner.getString(StringResourceIds.querying)
                            owner.setLoading(true)
                        }
                    }
                    ConnectionStatus.QueryFailed -> {
                        owner.binding?.let { b ->
                            b.groupTwo.visibility = View.VISIBLE
                            b.labelTwo.visibility = View.VISIBLE
                            b.iconOne.visibility = View.GONE
                            b.groupThree.visibility = View.GONE
                            // Placeholders replace any IP, city and country left from an earlier
                            // lookup.
                            b.labelThree.text = "--"
                            b.labelOne.text = "--"
                            b.textSix.text = "--"
                            b.labelFive.text = owner.getString(StringResourceIds.query_failed)
                            owner.setLoading(false)
                        }
                    }
                    ConnectionStatus.QuerySuccess -> {
                        owner.binding?.let { b ->
                            b.groupTwo.visibility = View.VISIBLE
                            b.iconOne.visibility = View.VISIBLE
                            b.labelTwo.visibility = View.GONE
                            b.groupThree.visibility = View.GONE
                            // QueryResultUpdater fills the result labels before it emits
                            // QuerySuccess, so only the status label is cleared here.
                            b.labelFive.text = ""
                            owner.setLoading(false)
                        }
                    }
                }
            }
            else -> {
                val uiState = value as UiFlowState
                // Other UI states are ignored, so the lookup reruns only on Started or Stopped.
                if (uiState == UiFlowState.Started || uiState == UiFlowState.Stopped) {
                    // Cancelling first keeps at most one OutboundValidator running, and the
                    // view-lifecycle scope ends it with the view.
                    owner.ipJob?.cancel()
                    owner.ipJob = owner.viewLifecycleOwner.lifecycleScope.launch { OutboundValidator(owner, uiState).run() }
                }
            }
        }
    }
}
