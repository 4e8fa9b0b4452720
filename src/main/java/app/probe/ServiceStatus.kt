package app.probe

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Process-wide runtime status.
 */
internal object ServiceStatus {
    /**
     * Starts as Stopped with no error message.
     */
    private val state = MutableStateFlow(XrayState(ConnectionState.Stopped, null))
    val stateChanges = state.asSharedFlow()
    val transitionCount = AtomicLong(0L)

    val currentState: ConnectionState
        get() = state.value.status

    val isStarted: Boolean
        get() = currentState == ConnectionState.Started

    val isTransitioning: Boolean
        get() = currentState.let { it == ConnectionState.Starting || it == ConnectionState.Stopping }

    fun markStopped(message: String) {
        setState(ConnectionState.Stopped, message)
    }

    fun setState(newState: ConnectionState, errorMessage: String?) {
        if (newState == ConnectionState.Starting || newState == ConnectionState.Stopping) {
            // Every request for Starting or Stopping is counted, even when the state already has
            // that value. The count rises before the new state is published.
            transitionCount.incrementAndGet()
        }
        val protect = XrayState(newState, errorMessage)
        state.value = protect
    }
}
