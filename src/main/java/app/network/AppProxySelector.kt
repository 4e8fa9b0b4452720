/*
 * Delegates proxy selection to the proxy selector of the shared default OkHttp client, and ignores
 * any connection failures reported back.
 */
package app.network

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class AppProxySelector : ProxySelector() {
    override fun select(uri: URI): List<Proxy> {
        val cl = HttpClients.defaultClient()
        return cl.proxySelector.select(uri)
    }

    override fun connectFailed(
        uri: URI,
        address: SocketAddress,
        exception: IOException,
    ) {}
}
