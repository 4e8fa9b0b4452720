/*
 * Fetches the server list from NodeStore, passing the tag "launch".
 */
package app.ui2

import app.network.NodeStore

suspend fun launchFetch() = NodeStore.fetchServers("launch")
