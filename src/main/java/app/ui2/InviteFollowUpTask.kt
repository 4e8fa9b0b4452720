package app.ui2

import app.network.UserSession

/** After an invite result is shown, the user's data is fetched again so the granted days appear. */
suspend fun InviteFollowUpTask() = UserSession.checkUserInfoAndConfig()
