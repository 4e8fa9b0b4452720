package app.premium

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The sign-in screens' view model: the e-mail code and Google logins with the backend, and whether
 * one is running.
 */
class EmailCodeViewModel : ViewModel() {
    /** True while a login request runs. */
    val loading = MutableLiveData(false)

    /**
     * Signs in with a Google ID token through ProxyResultHandler. [loginType] 0 is the first try,
     * 1 takes the account over from where it is bound, 2 comes after removing a device; [replace],
     * [removeDevice] and [error] answer the backend's "already bound", "too many devices" and any
     * other failure.
     */
    fun authenticateWithServer(
        tk: String,
        loginType: Int,
        success: () -> Unit,
        replace: () -> Unit,
        removeDevice: () -> Unit,
        error: () -> Unit,
    ) {
        viewModelScope.launch {
            ProxyResultHandler(this@EmailCodeViewModel, tk, loginType, replace, { removeDevice() }, { _, _ -> error() }, success)
        }
    }
}
