package app.premium

import app.async.AppPrefs
import app.async.SwitchLambda
import app.network.AccountRepository
import app.network.GoogleLoginSender
import app.ui2.LoginEventHandler
import app.ui2.LoginSuccessLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ProxyResultHandler(
    viewModel: EmailCodeViewModel,
    packageName: String,
    requestId: Int,
    onDone: LoginSuccessLambda,
    onResult: LoginEventHandler,
    onError: SwitchLambda,
    onFinished: LoginSuccessLambda
) {
    // Loading is posted true before the IO call and false once it returns.
    viewModel.loading.postValue(true)
    val pair = withContext(Dispatchers.IO) {
        GoogleLoginSender(packageName, requestId)
    }
    viewModel.loading.postValue(false)
    // The first value picks the branch, and the second is passed on unchanged.
    when (pair.first) {
        14873 -> {
            // If any step throws, the remaining ones, onFinished included, are skipped silently.
            try {
                AppPrefs.setUserLogin(true)
                AccountRepository.launchRefresh()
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
            // Every other code is reported through onError.
            onError.invoke(pair.first, pair.second)
            Unit
        }
    }
}
