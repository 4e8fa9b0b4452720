package ad

/** What a posted refresh step (SwitchRunnable kind 25) brings up to date. */
interface BillingManager {
    fun refresh()
}
