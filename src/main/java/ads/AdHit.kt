/*
 * Successful show plan pairing an ad place with an ad instance.
 */
package ads

import app.adplace.AdPlace
import app.adbase.AdInstance

data class AdHit(
    val place: AdPlace,
    val ad: AdInstance,
) : AdShowPlan {
    override fun toString(): String = "Hit(place=$place, ad=$ad)"
}
