package app.home

import app.probe.NodeSelector

/**
 * Uses the view model's attempt id as it stands when called.
 */
internal suspend fun HomeFragment.requestNode() =
        NodeSelector.selectNode(this@requestNode.vpnViewModel.lastServerName)
