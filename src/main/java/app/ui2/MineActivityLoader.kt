/*
 * Runs the unbind check on the IO dispatcher and clears the loading flag. If the check fails, it
 * runs the failure coroutine on the main dispatcher and stops.
 */
package app.ui2

import app.async.AppPrefs
import app.async.NetUtils
import app.network.unbindCheck
import app.network.UserSession
import com.pack.deeply.words.pages.activity.MineActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import operation.OperationSnackbarStore

suspend fun loadMineActivity(activity: MineActivity) {
    val result = withContext(Dispatchers.IO) { unbindCheck() }
    val vm = activity.viewModel
    vm.loading.postValue(false)
    if (!result) {
        withContext(Dispatchers.Main, AccountDeletionFailedCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        return
    }
    // On success the local session is wiped before registration restarts and the deleted toast
    // shows on main.
    AppPrefs.setUserInfo("")
    AppPrefs.setUserToken("")
    AppPrefs.setUserLogin(false)
    NetUtils.checkVipExpiration(0L)
    OperationSnackbarStore.resetPurchasePending()
    UserSession.startRegistrationTask()
    withContext(Dispatchers.Main, AccountDeletedToastCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
