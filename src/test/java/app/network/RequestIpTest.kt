/*
 * Serves requestIp from a local HTTP server whose single answer is set per test. The server is
 * stopped and backend.url is cleared after each test.
 */
package app.network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestIpTest {
    /** A lookup service on this machine that answers [answer]. */
    private val service = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "$answer\n".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Read when a request arrives, so a test sets it before calling requestIp; the reply adds a
     * trailing newline.
     */
    private var answer = ""

    @After
    fun stop() {
        service.stop(0)
        System.clearProperty("backend.url")
    }

    @Test
    fun anIpv6AddressWithAZeroRunInItsMiddleIsTaken() = runBlocking {
        // The request goes to this local server through the backend.url setting rather than to the
        // URL passed in, and the address with its middle zero run comes back unchanged.
        System.setProperty("backend.url", "http://127.0.0.1:${service.address.port}")
        answer = "2001:db8::8a2e:370:7334"
        assertEquals(answer, requestIp("https://ipv6.icanhazip.com"))
    }
}
