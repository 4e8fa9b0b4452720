package app.home

import app.probe.VpnManager

/**
 * Uses the view model's x as it stands when called.
 */
internal suspend fun HomeFragment.requestNode() =
        VpnManager.selectNode(this@requestNode.vpnViewModel.x)
