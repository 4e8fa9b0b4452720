package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainStartupTask(activity: com.pack.deeply.words.pages.activity.MainActivity) {
    // The startup work runs on the IO dispatcher, off the main thread.
    withContext(Dispatchers.IO) { StartupCoroutine().run() }
}
