package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainStartupTask(activity: com.pack.deeply.words.pages.activity.MainActivity) {
    // The startup work runs on the IO dispatcher, off the main thread; the VIP topics follow the
    // user's state it loaded.
    withContext(Dispatchers.IO) {
        StartupCoroutine().run()
        MainActivityCheckTask(this, activity).run()
    }
}
