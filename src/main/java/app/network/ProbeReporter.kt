/*
 * Sends feedback reports in the background on one shared IO scope, whose running sends can be
 * cancelled as a group.
 */
package app.network

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal object ProbeReporter {

    /**
     * SupervisorJob keeps one failed send from cancelling the others, and the empty handler
     * swallows any exception they throw.
     */
    private val reportScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
    )

    /** With false, cancels the report sends still running (ConnectionHelper's forced reset). */
    fun setActive(active: Boolean) {
        if (!active) reportScope.coroutineContext.cancelChildren()
    }

    @JvmStatic
    fun report(
        location: FeedbackType,
        typology: String,
        email: String,
        server: String,
        comment: String,
        imageList: List<String>
    ) {
        // Reports missing a location name or a typology are dropped without being sent.
        if (location.name.isEmpty() || typology.isEmpty()) return
        reportScope.launch {
            CheckUtil.sendReport(
                location, typology, email, server, comment, imageList
            )
        }
    }
}
