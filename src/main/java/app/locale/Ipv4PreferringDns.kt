package app.locale

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

/** Name lookups whose IPv4 addresses come first, so a geo service reports the IPv4 route. */
object Ipv4PreferringDns {
    val preferIpv4: Dns = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> =
            Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }
    }
}
