package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The user-info load the launch screen starts and waits for: one job at a time, on its own scope. */
class UserInfoManager {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    var job: Job? = null

    /** True while the last load started is still running. */
    val isAnyUserInfoLoading: Boolean get() = job?.isActive == true

    suspend fun fetchUserInfo() = UserSession.checkUserInfoAndConfig()
}
