/*
 * Startup sequence for the main screen: checks user info and config, emits false on
 * AppPrefs.sharedFlagFlow, then runs mainStartupBlock.
 */
package app.ui2

import app.network.UserSession
import app.async.AppPrefs
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainStartupCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        UserSession.checkUserInfoAndConfig()

        AppPrefs.sharedFlagFlow.emit(false)

        // mainStartupBlock runs on the main dispatcher, only after the check and the emit have
        // returned.
        withContext(Dispatchers.Main) {
            activity.mainStartupBlock()
        }
    }
}
