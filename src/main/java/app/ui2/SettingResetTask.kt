package app.ui2

import app.async.AppPrefs
import app.network.UnbindCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import operation.OperationSnackbarStore

suspend fun SettingResetTask(activity: com.pack.deeply.words.pages.activity.SettingActivity) {
    val success = withContext(Dispatchers.IO) { UnbindCheckCoroutine() } as Boolean
    // Loading is cleared before the result is checked, so both outcomes hide it.
    val viewModelLazy = activity.viewModelLazy
    (viewModelLazy.value as app.premium.SettingViewModel).loading.set(false)

    if (success) {
        // On success the stored session is wiped before a new registration starts.
        AppPrefs.setUserInfo("")
        AppPrefs.setUserToken("")
        AppPrefs.setUserLogin(false)
        OperationSnackbarStore.resetPurchasePending()
        app.network.UserSession.launchRegister()
        withContext(Dispatchers.Main) { AccountDeletedAction(activity) }
    } else {
        withContext(Dispatchers.Main) { AccountDeletionFailedAction(activity) }
    }
}
