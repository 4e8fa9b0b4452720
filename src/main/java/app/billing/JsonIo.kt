package app.billing

import kotlinx.coroutines.CompletableDeferred

/** Signals that the attribution SDK has answered its start request, successfully or not. */
object JsonIo {
    private val answered = CompletableDeferred<Unit>()

    @JvmStatic
    fun complete() {
        answered.complete(Unit)
    }
}
