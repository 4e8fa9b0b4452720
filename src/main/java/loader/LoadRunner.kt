package loader

import actions.ErrorAction

/** Runs loads; [LOAD_ERROR_ACTION] stops a failed load without retrying. */
object LoadRunner {
    @JvmField
    val LOAD_ERROR_ACTION = ErrorAction(2, -9223372036854775807L)
}
