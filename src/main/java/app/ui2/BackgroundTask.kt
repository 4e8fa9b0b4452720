/*
 * Suspends while the ReadNtpOffsetLog block, built with 2 and null, runs on the IO dispatcher.
 */
package app.ui2

import app.telsalia.ReadNtpOffsetLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
suspend fun BackgroundTask() {
    withContext(Dispatchers.IO, ReadNtpOffsetLog(2, null) as suspend CoroutineScope.() -> Any?)
}
