package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reuses the active startup job or launches a new one, then waits for it
suspend fun joinCoroutine(): Unit? {
    // A finished or cancelled job is replaced, so callers always wait on current startup work.
    val job = if (UserSession.startupJob?.isActive == true) {
        UserSession.startupJob
    } else {
        UserSession.scope.launch(Dispatchers.IO) { startupCoroutine() }.also { UserSession.startupJob = it }
    }
    return job?.join()
}
