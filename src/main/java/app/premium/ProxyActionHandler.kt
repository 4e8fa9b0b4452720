/*
 * Sends an email code request on the IO dispatcher and dispatches on the code in the first element
 * of the returned pair, with loading set to true around the call. Code 14873 marks the user as
 * logged in, starts a background refresh of session data and calls onComplete. Code 38898 hands
 * the second element to onResult, 41529 calls onDone, and any other code passes both elements to
 * onError.
 */
package app.premium

import app.async.AppPrefs
import app.network.EmailCodeSender
import app.network.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ProxyActionHandler(
    viewModel: EmailCodeViewModel,
    packageName: String,
    requestId: Int,
    token: String,
    onDone: () -> Any?,
    onResult: (Any?) -> Any?,
    onError: (Any?, Any?) -> Any?,
    onComplete: () -> Any?
) {
    viewModel.loading.postValue(true)
    val pair = withContext(Dispatchers.IO) {
        EmailCodeSender(requestId, packageName, token).send()
    }
    // loading is cleared before any branch runs, so every callback sees it already false.
    viewModel.loading.postValue(false)
    when (pair.first) {
        14873 -> {
            // A throwable from any of these three steps, onComplete included, is swallowed, so no
            // callback reports that failure.
            try {
                AppPrefs.setUserLogin(true)
                UserSession.refreshDataInBackground()
                onComplete.invoke()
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
