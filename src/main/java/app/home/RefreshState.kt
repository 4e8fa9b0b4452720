/*
 * Suspends while the home fragment reloads its connection history once.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.refreshState(home: HomeFragment) {
            home.loadConnectionHistory()
        }
