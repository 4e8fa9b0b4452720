package app.connectivity

/** What starts the VPN connection when a deferred step (DispatchingLambda kind 5) runs. */
interface ConnectController {
    fun startVpn()
}
