package premium

import app.premium.EmailCodeViewModel
import app.premium.ProxyActionHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Signs in with the code e-mailed to [email], through ProxyActionHandler: 14873 signs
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

    override suspend fun invoke(scope: CoroutineScope) =
        scope.ProxyActionHandler(viewModel, email, requestId, code, onReplace, onRemoveDevice, onError, onSuccess)
}
