/*
 * Fills the connect screen's IP, city and flag views from a geo lookup result, then emits
 * QuerySuccess on the activity's connection events. It runs as a suspend lambda, so it must be
 * launched from a coroutine.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import app.locale.BaseGeo
import app.async.LinkTextHelper
import app.home.ConnectionStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ConnectInfoUpdater(
    private val activity: ConnectStartedActivity,
    private val info: BaseGeo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Safe calls skip each update when the binding is null, so a detached screen is left
        // untouched instead of crashing.
        activity.binding?.ipText?.text = info.ip.ifEmpty { "--" }
        activity.binding?.locationText?.text = info.city ?: "--"

        val countryCode = info.countryCode
        // A literal "null" string is treated like a missing code. For example, countryCode "null"
        // with country null loads the "US" flag.
        if (countryCode == null || countryCode == "null") {
            activity.binding?.flagImage?.let { image ->
                LinkTextHelper.loadFlag(image, info.country ?: "US", permitNull = true)
            }
        } else {
            activity.binding?.flagImage?.let { image ->
                LinkTextHelper.loadFlag(image, countryCode, permitNull = true)
            }
        }

        activity.connectEvents.emit(ConnectionStatus.QuerySuccess)
    }
}
