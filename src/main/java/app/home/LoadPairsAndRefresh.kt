/*
 * Builds a country's server list on a background dispatcher, then applies it and refreshes the
 * adapter on the caller's context.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPairsAndRefresh(private val owner: ServerListFragment, private val countryCode: String) {
    suspend fun run() {
        val servers = withContext(Dispatchers.Default) {
            owner.buildServerList(countryCode)
        }
        // Applying before notifying lets the adapter redraw the new servers.
        owner.applyServers(servers)
        owner.vpnListAdapter.notifyDataSetChanged()
    }
}
