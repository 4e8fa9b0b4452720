package app.pay

import com.pack.deeply.words.pages.bean.PayInfo

/**
 * The pay infos (product, base plan, period, offer) whose products the billing client queries:
 * the remote config group's, the ones they replaced, and the products the pay pages name.
 */
object PayInfoStore {
    @Volatile
    private var previous: List<PayInfo> = emptyList()

    /** The current group's pay infos; a new, different list keeps the one it replaces as legacy. */
    @Volatile
    var remotePayInfos: List<PayInfo> = emptyList()
        set(value) {
            if (field.isNotEmpty() && field != value) previous = field
            field = value
        }

    /** The pay infos of the group before the current one, so its subscriptions still get details. */
    fun legacyConfigs(): List<PayInfo> = previous

    /** The products the pay pages query by name (the yearly and monthly VIP plans). */
    fun fallbackProducts(): List<PayInfo> = listOf(
        PayInfo("vip_year_a", "vip-year", "year", "year30off", true),
        PayInfo("vip_months_a", "vip-months", "months", "month50off", false),
    )
}
