package app.home

import app.network.AccountRepository

/**
 * Coroutine body that runs AccountRepository.prefetchAll once.
 */
class RestoreResultSuspend {
    suspend operator fun invoke() {
        AccountRepository.prefetchAll()
    }
}
