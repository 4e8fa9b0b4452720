package com.velvovik.internal.mediation

import com.velvovik.mediation.MediationLogSource

/**
 * Runs a set of units (a waterfall, or the bidding) and is told what each unit's load came to, and
 * whether it won or lost the auction between the sets.
 */
interface WaterfallHandler : MediationLogSource {

    fun unitCount(): Int

    fun unitAt(index: Int): MediationNativeAdLoader

    /** A unit's load ended: true when it loaded an ad, false when it failed. */
    fun onUnitResult(adUnit: MediationNativeAdLoader, loaded: Boolean)

    fun onResponse(adUnit: MediationNativeAdLoader, loaded: Boolean) = onUnitResult(adUnit, loaded)

    /** Another set's [winner] won over this set's ad. */
    fun onLost(winner: MediationNativeAdLoader)

    /** This set's [winner] won; [looser] is the best of the other set, if any. */
    fun onWinnerChosen(winner: MediationNativeAdLoader, looser: MediationNativeAdLoader?)
}
