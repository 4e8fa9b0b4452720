package premium

import app.async.AppPrefs
import app.network.EmailCodeSender
import app.network.UserSession
import app.premium.EmailCodeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs in with the code e-mailed to [email] (the e-mail twin of ProxyResultHandler): 14873 signs
 * in and ends in [onSuccess], 38898 (too many devices) hands the backend's console to
 * [onRemoveDevice], 41529 (the address is bound elsewhere) calls [onReplace], any other code goes
 * to [onError] with its message. [requestId] is the backend's fleet: 1 signs in, 0 binds the address
 * to the current account.
 */
class VerifyCodeCoroutine(
    private val viewModel: EmailCodeViewModel,
    private val email: String,
    private val requestId: Int,
    private val code: String,
    private val onReplace: () -> Any?,
    private val onRemoveDevice: (Any?) -> Any?,
    private val onError: (Any?, Any?) -> Any?,
    private val onSuccess: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is posted true before the IO call and false once it returns.
        viewModel.loading.postValue(true)
        val pair = withContext(Dispatchers.IO) {
            EmailCodeSender(requestId, email, code).send()
        }
        viewModel.loading.postValue(false)
        when (pair.first) {
            14873 -> {
                try {
                    AppPrefs.setUserLogin(true)
                    UserSession.refreshDataInBackground()
                    onSuccess.invoke()
                } catch (e: Throwable) {
                    // failures while finishing the login are ignored, as for a Google login
                }
            }
            38898 -> onRemoveDevice.invoke(pair.second)
            41529 -> onReplace.invoke()
            else -> onError.invoke(pair.first, pair.second)
        }
    }
}
