// Stand-in for the gsdk proxy-core library's platform callback (the core, built for Android, is
// not served here; see Gsdk.kt): what the app gives the core so that it can protect its sockets
// from the VPN and resolve hosts outside it.
package gsdk

interface PlatformSupport {
    fun fdConnProtect(fd: Long): Boolean

    fun networkStatusChanged(networkEpoch: Long)

    fun resolveHostOnPhysicalNetwork(requestJSON: String): String

    fun shutdown(timeoutMs: Long)
}
