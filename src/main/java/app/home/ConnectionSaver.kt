package app.home

import app.probe.SelectionResult
import app.probe.VpnManager
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the selected [SelectionResult] to [VpnManager] together with the
 * current session id.
 */
    internal suspend fun CoroutineScope.connectionSaver(home: HomeFragment, result: SelectionResult) {
        // lastServerName holds the session id from the connect intent.
        VpnManager.connectNode(
            result, home.vpnViewModel.lastServerName
        )
    }
