package ub

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A signal: each value given to [K] goes to the collectors listening then; none is kept for later ones. */
class t_2 {
    private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun K(value: Any?): Boolean = flow.tryEmit(value)
}
