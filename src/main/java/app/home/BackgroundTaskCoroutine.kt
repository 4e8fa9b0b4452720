/*
 * Runs the CommonParams call on the IO dispatcher and hands its result back to the suspended
 * caller.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun backgroundTask(): String? {
        return withContext(Dispatchers.IO) {
            CommonParams()
        }
    }
