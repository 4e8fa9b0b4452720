/*
 * Sends a Google login request built from packageName and requestId on the IO dispatcher, and
 * routes the pair it returns by its first element. This uses the same codes and branch order as
 * the email code handler: 14873 records the login, starts a session refresh and calls onFinished.
 * 38898 passes the payload to onResult, 41529 calls onDone, and any other code goes to onError.
 */
package app.premium

import app.async.AppPrefs
import app.network.GoogleLoginSender
import app.network.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ProxyResultHandler(
    viewModel: EmailCodeViewModel,
    packageName: String,
    requestId: Int,
    onDone: () -> Any?,
    onResult: (Any?) -> Any?,
    onError: (Any?, Any?) -> Any?,
    onFinished: () -> Any?
) {
    viewModel.loading.postValue(true)
    val pair = withContext(Dispatchers.IO) {
        GoogleLoginSender(packageName, requestId).send()
    }
    // loading is set back to false before dispatching, so the callbacks run with the indicator
    // already off.
    viewModel.loading.postValue(false)
    when (pair.first) {
        14873 -> {
            // If marking the login, refreshing the session or onFinished throws, the throwable is
            // swallowed and none of the other callbacks runs.
            try {
                AppPrefs.setUserLogin(true)
                UserSession.refreshDataInBackground()
                onFinished.invoke()
            } catch (e: Throwable) {
                // failures while finishing the login are ignored
            }
        }
        38898 -> {
            onResult.invoke(pair.second)
            Unit
        }
        41529 -> {
            onDone.invoke()
            Unit
        }
        else -> {
            onError.invoke(pair.first, pair.second)
            Unit
        }
    }
}
