/*
 * Copies the remote config "PH_Pay" string into ReviewState.label up to four times, one second
 * apart, stopping early once result.element is non-empty.
 */
package app.premium

import app.async.AppPrefs
import app.billing.ReviewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class PayStringPoller(
    private val result: Ref.ObjectRef<String>,
) {
    suspend fun run() {
        repeat(4) {
            ReviewState.label = AppPrefs.application.remoteConfig.getString("PH_Pay")

            if (result.element.length > 0) return

            delay(1000)
        }
    }
}
