/*
 * Suspends the caller for 104 milliseconds and does nothing else.
 */
package app.premium

import kotlinx.coroutines.delay

class Throttle(
    private val owner: PremiumViewModel,
) {
    suspend operator fun invoke() {
        delay(104)
    }
}
