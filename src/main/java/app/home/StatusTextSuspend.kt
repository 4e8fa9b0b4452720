package app.home

import app.network.RemoteConfigUtils

/**
 * Single step with no suspension point, so no label is kept.
 */
class StatusTextSuspend(
    private val owner: PremiumFragment2,
    private val text: String,
) {
    operator fun invoke() {
        val s: PremiumFragment2 = owner
        // requireActivity throws if the fragment is detached when this runs. The trial period's
        // label becomes the status text.
        val statusText = RemoteConfigUtils.periodLabel(s.requireActivity(), text)
        s.showTrialText(statusText)
    }
}

/** No plan text came back: the skip link shows its text without a plan. */
internal class NoStatusTextSuspend(private val owner: PremiumFragment2) {
    operator fun invoke() {
        owner.showTrialText("")
    }
}
