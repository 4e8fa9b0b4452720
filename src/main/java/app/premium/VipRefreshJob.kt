package app.premium

/** VIP was granted: the view model's expiry watcher starts over on the new expiry. */
class VipRefreshJob(private val viewModel: PremiumViewModel) {
    fun run() {
        viewModel.restartVipWatcher()
    }
}
