/*
 * Re-checks user info and config, reloads cached user info when premium, then posts false to
 * stateLiveData.
 */
package app.premium

import app.network.UserSession

suspend fun resetState(isPremium: Boolean, sqlProcessor: BillingViewModel) {
    UserSession.checkUserInfoAndConfig()
    if (isPremium) {
        UserSession.loadUserInfoFromCache()
    }
    sqlProcessor.stateLiveData.postValue(false)
}
