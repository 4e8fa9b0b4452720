package app.home

import app.network.ServerPeriodLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAndDispatchCoroutine(
    private val fragment: PremiumFragment2,
) {
    // Loads the text off the main thread, then updates the fragment on the main thread.
    suspend operator fun invoke() {
        val statusText: String? = withContext(Dispatchers.IO) { ServerPeriodLoader()() }
        // A null result takes the NoStatusTextSuspend path instead of showing status text.
        if (statusText != null) {
            withContext(Dispatchers.Main) { StatusTextSuspend(fragment, statusText).invoke() }
        } else {
            withContext(Dispatchers.Main) { NoStatusTextSuspend(fragment).invoke() }
        }
    }
}
