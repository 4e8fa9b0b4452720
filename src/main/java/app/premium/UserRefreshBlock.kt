package app.premium

import app.network.UserSession

/**
 * The user refresh PremiumViewModel.refreshUser starts: the account info and config are fetched
 * again. startTime is the value the view model hands over.
 */
internal class UserRefreshBlock(
    private val startTime: String,
    private val viewModel: PremiumViewModel,
) {
    suspend operator fun invoke() {
        UserSession.checkUserInfoAndConfig()
    }
}
