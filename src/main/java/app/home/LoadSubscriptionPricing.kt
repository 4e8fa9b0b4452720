/*
 * Fetches the trial length and speed figure, then switches to the main thread so the home screen's
 * subscription text can be updated from them.
 */
package app.home

import app.network.PlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSubscriptionPricing(private val fragment: HomeFragment) {
    suspend fun run() {
        val trialAndSpeed = PlanRepository.fetchTrialAndSpeed()
        withContext(Dispatchers.Main) {
            UpdateSubscriptionText(trialAndSpeed.first, trialAndSpeed.second, fragment).run()
        }
    }
}
