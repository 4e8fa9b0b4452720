/*
 * Logs the user out locally by clearing the stored user info and token and marking the user as
 * logged out. It then checks VIP expiration with 0L, resets any pending purchase and posts loading
 * as false. Registration starts only after all local state is cleared.
 */
package app.ui2

import app.async.AppPrefs
import app.async.NetUtils
import app.network.UserSession
import operation.OperationSnackbarStore
import com.pack.deeply.words.pages.activity.MineActivity

class MineLogoutCoroutine(private val activity: MineActivity) {
    suspend fun run() {
        AppPrefs.setUserInfo("")
        AppPrefs.setUserToken("")
        AppPrefs.setUserLogin(false)
        NetUtils.checkVipExpiration(0L)
        OperationSnackbarStore.resetPurchasePending()
        activity.viewModel.loading.postValue(false)
        UserSession.startRegistrationTask()
    }
}
