package ads

import app.config.AppEnvironment

/**
 * Whether the invite reward is three days instead of one month: the remote switch
 * "invite_3_days", off when the config lacks it. It picks the _3_days invite texts.
 */
object AdLogger {
    fun isInviteThreeDays(): Boolean = AppEnvironment.getPrefs().getBoolean("invite_3_days")
}
