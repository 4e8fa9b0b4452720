package app.home

import androidx.lifecycle.lifecycleScope

/** Starts the countdown timer, if there is one, with the given duration. */
internal class ExpiryWatchJob(private val delayMs: Long, private val owner: HomeFragment) {
    suspend fun run() {
        // With no timer nothing starts; the timer runs in the fragment's lifecycle scope.
        owner.countdownTimer?.start(delayMs, owner.lifecycleScope)
    }
}
