/*
 * Replaces VpnService.Builder in Robolectric with methods that record each address, route, DNS
 * server and disallowed app in shared lists. Every recording method returns the real builder, so
 * chained calls keep working. establish() opens a temporary file for reading and writing as the
 * descriptor. Tests clear the lists before the calls they check.
 */
package gsdk.android

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Robolectric has no VPN: this Builder keeps what it is given and establishes a plain file as
 * the tunnel's descriptor.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    /**
     * Robolectric injects the builder being shadowed; it is returned from every recording method
     * so the calling code can keep chaining.
     */
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder.also { addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = builder.also { routes += "$address/$prefixLength" }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = builder.also { dnsServers += address }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder = builder.also { disallowedApps += packageName }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        // A new temporary file is created for each call and is deleted when the JVM exits.
        val tun = File.createTempFile("tun", null).apply { deleteOnExit() }
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE)
    }

    /**
     * These lists live in the companion object, so they hold the calls from every builder across
     * all tests in the JVM until someone clears them.
     */
    companion object {
        val addresses = mutableListOf<String>()
        val routes = mutableListOf<String>()
        val dnsServers = mutableListOf<String>()
        val disallowedApps = mutableListOf<String>()
    }
}
