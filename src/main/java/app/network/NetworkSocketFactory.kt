/*
 * Socket factory that binds each socket it creates to the given Android network, so that its
 * traffic leaves through that network. With a null network, sockets stay unbound. Every connecting
 * overload first gets a socket from the no-argument createSocket. It then binds a local address if
 * one is given, and connects.
 */
package app.network

import android.net.Network
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

class NetworkSocketFactory(val network: Network?) : SocketFactory() {

    override fun createSocket(): Socket {
        return Socket().also { socket ->
            network?.bindSocket(socket)
        }
    }

    override fun createSocket(host: String, port: Int): Socket {
        return createSocket().also { socket ->
            socket.connect(InetSocketAddress(host, port))
        }
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        // The local address is bound before connecting, because connect binds the socket
        // implicitly and a second bind throws.
        return createSocket().also { socket ->
            socket.bind(InetSocketAddress(localHost, localPort))
            socket.connect(InetSocketAddress(host, port))
        }
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return createSocket().also { socket ->
            socket.connect(InetSocketAddress(host, port))
        }
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return createSocket().also { socket ->
            socket.bind(InetSocketAddress(localAddress, localPort))
            socket.connect(InetSocketAddress(address, port))
        }
    }
}
