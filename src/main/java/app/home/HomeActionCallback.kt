/*
 * Implements one callback class whose caseIndex picks which HomeFragment action runs on invoke, so
 * a single type can be passed wherever a no-argument function is expected. The branches work on
 * the fragment's trial dialog, VIP badge, banners and last banner time. invoke returns Unit except
 * in case 2, which returns a ServerUnavailableDialog instance.
 */
package app.home

import app.async.ServerState
import app.dialogs.ServerUnavailableDialog
import app.lambda.ActionLambda

class HomeActionCallback(val fragment: HomeFragment, val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {

        when (caseIndex) {
            // The reference is cleared after dismissing so the fragment no longer holds the closed
            // dialog, and the badge refresh is skipped while isUiReady() is false.
            0 -> {
                fragment.run {
                    trialDialog?.dismiss()
                    trialDialog = null
                    if (isUiReady()) {
                        updateVipBadge()
                    }
                }
            }
            1 -> {
                fragment.run {
                    trialDialog?.dismiss()
                    trialDialog = null
                    if (isUiReady()) {
                        updateVipBadge()
                    }
                    // Unlike case 0, this also resets the current server to the default before
                    // connecting.
                    ServerState.currentServer = ServerState.getDefaultServer()
                    HomeFragment.refreshOperationBanners(this)
                }
            }
            // The constructed dialog goes back to the caller in place of Unit.
            2 -> {
                fragment.run {
                    val requireActivity = requireActivity()
                    val callback = ActionLambda(22)
                    return ServerUnavailableDialog(requireActivity, callback)
                }
            }
            3 -> {
                HomeFragment.refreshOperationBanners(fragment, false, false, 7)
            }
            // Indexes 4 and 5 do nothing, and any index outside 0..5 records the current time as
            // lastBannerShownAt.
            4 -> {
            }
            5 -> {
            }
            else -> {
                fragment.run {
                    lastBannerShownAt = System.currentTimeMillis()
                }
            }
        }
        return Unit
    }
}
