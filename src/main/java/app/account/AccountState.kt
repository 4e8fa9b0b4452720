package app.account

import app.payment.analytics.SubPlanManager

/** What the account's market says of the user. */
object AccountState {
    /** A user of the Russian market, who pays through the third-party pay ways. */
    fun isVodUser(): Boolean = SubPlanManager.isThirdPaymentsEnabled()
}
