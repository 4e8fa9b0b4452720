/*
 * Runs SuspendFetchTask on Dispatchers.IO and returns its result unchanged.
 */
package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundFetchTask {

    suspend fun run(): Any? {
        return withContext(Dispatchers.IO) {
            SuspendFetchTask().run()
        }
    }

}
