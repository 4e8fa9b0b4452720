/*
 * When the remote config flag "HelpUsGrow" is true, waits two seconds, then emits true to
 * helpUsGrowVisible.
 */
package app.premium

import app.async.AppPrefs
import kotlinx.coroutines.delay

class GrowPromptDelay(private val owner: PremiumViewModel) {
    suspend fun run() {
        if (!AppPrefs.application.remoteConfig.getBoolean("HelpUsGrow")) return

        delay(2000)
        owner.helpUsGrowVisible.emit(true)
    }
}
