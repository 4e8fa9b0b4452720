/*
 * Runs unbindCheck on the IO dispatcher, turns off the settings loading indicator, then either
 * clears the stored login and restarts registration before showing AccountDeletedAction, or shows
 * AccountDeletionFailedAction.
 */
package app.ui2

import app.async.AppPrefs
import app.network.unbindCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import operation.OperationSnackbarStore

class SettingResetTask(
    private val activity: com.pack.deeply.words.pages.activity.SettingActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    val success = withContext(Dispatchers.IO) { unbindCheck() }
    // postValue hands the false to the main thread, so the indicator is turned off whichever
    // result unbindCheck returned.
    val viewModelLazy = activity.viewModelLazy
    (viewModelLazy.value as app.premium.SettingViewModel).loading.postValue(false)

    if (success) {
        // The user info, token and login flag are cleared and the pending purchase reset before
        // registration restarts, so it begins from a logged-out state.
        AppPrefs.setUserInfo("")
        AppPrefs.setUserToken("")
        AppPrefs.setUserLogin(false)
        OperationSnackbarStore.resetPurchasePending()
        app.network.UserSession.startRegistrationTask()
        withContext(Dispatchers.Main, AccountDeletedAction(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    } else {
        withContext(Dispatchers.Main, AccountDeletionFailedAction(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
}
