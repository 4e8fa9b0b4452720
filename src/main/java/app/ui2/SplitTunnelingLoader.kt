/*
 * Reads packageHelperLazy's value, creating it on first access, and calls fetchConfig(true) on it.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.SplitTunnelingActivity

class SplitTunnelingLoader(private val activity: SplitTunnelingActivity) {
    suspend fun run() {
        activity.packageHelperLazy.value.fetchConfig(true)
    }
}
