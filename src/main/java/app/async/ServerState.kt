package app.async

import app.bootstrap.ServiceFactory
import com.pack.deeply.words.pages.bean.NodeQuery
import com.pack.deeply.words.pages.bean.Server
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The servers of the connection: what the server screen picked (a group's header in
 * [selectedServer], a row in [currentServer], the query for its nodes in [nodeQuery]), the node
 * list fetched for it ([serverList]) and the node the tunnel runs on ([emptyServer]), with the
 * derived labels the connect events report.
 */
object ServerState {
    /** The fastest-location entry (ServiceFactory kind 3), built on first use. */
    private val fastestServer by lazy { ServiceFactory(3)() as Server }

    fun getDefaultServer(): Server = fastestServer

    /** The node the tunnel runs on, an empty server until one is connected. */
    @Volatile
    var emptyServer = Server()

    val state: Server get() = emptyServer

    val currentState: Server get() = emptyServer

    private var current: Server? = null

    /** The row picked on the server screen; the fastest entry until one is picked. */
    var currentServer: Server
        get() = current ?: fastestServer
        set(value) {
            current = value
        }

    private var selected: Server? = null

    /** The header of the picked group; the fastest entry until one is picked. */
    var selectedServer: Server
        get() = selected ?: fastestServer
        set(value) {
            selected = value
        }

    var videoServer: Server? = null

    var randomServer: Server? = null

    /** True when a whole group (its header) was picked rather than one of its rows. */
    @Volatile
    var initialized = false

    var isDefaultServerReady: Boolean by this::initialized

    var userSelected: Boolean by this::initialized

    /** Whether a whole group was picked, the group's code ("fast" for the fastest) and the picked header's name. */
    @Volatile
    var connectionInfo = Triple(false, "fast", "")

    var selection: Triple<Boolean, String, String> by this::connectionInfo

    @Volatile
    var nodeQuery = NodeQuery.FAST

    var nodeRequest: NodeQuery by this::nodeQuery

    /** The nodes fetched for [nodeQuery] (the fastest group takes its nodes from NodeStore). */
    @Volatile
    var serverList = CopyOnWriteArrayList<Server>()

    var candidates: CopyOnWriteArrayList<Server> by this::serverList

    /** The connected node's id, and how it was chosen. */
    @Volatile
    var sessionKey = ""

    @Volatile
    var connectMode = ""

    /** When the current connect attempt started (ms). */
    @Volatile
    var connectStartTime = 0L

    fun isFastServer(server: Server): Boolean =
        server.code.equals("fast", ignoreCase = true) || server.country.equals("fast", ignoreCase = true)

    fun isFreeServer(server: Server): Boolean = server.sType == 0

    /** The same row: country, code and city all equal. */
    fun isSameServer(a: Server, b: Server): Boolean = a.country == b.country && a.code == b.code && a.city == b.city

    /** "fast" for the fastest group, else the picked group's kind ("location", "video", "game"). */
    val serverTag: String
        get() = if (connectionInfo.second == "fast" || isFastServer(currentServer)) "fast"
        else currentServer.groupIcon.ifEmpty { "location" }

    /** "fast", the picked group's name, or the picked row's city (or country). */
    val countryOrLocation: String
        get() = when {
            serverTag == "fast" -> "fast"
            initialized -> connectionInfo.third
            else -> currentServer.city.ifEmpty { currentServer.country }
        }

    fun getEndType(): String = serverTag

    fun getType(): String = serverTag

    fun getEndType2(): String = countryOrLocation

    fun getType2(): String = countryOrLocation

    /** The protocol setting ("trojan", "hysteria2", "shadowsocks", "auto") a node's protocol belongs to. */
    fun mapProtocolToGroup(protocol: String): String = when (protocol.trim().lowercase()) {
        "trojan" -> "trojan"
        "hysteria", "hysteria2" -> "hysteria2"
        "shadowsocks", "ss" -> "shadowsocks"
        else -> "auto"
    }

    /** The time since [startMillis], in the buckets the connection log uses ("0", "1-10s" … "24+"). */
    fun getDurationBucket(startMillis: Long): String {
        val seconds = (System.currentTimeMillis() - startMillis).coerceAtLeast(0L) / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        return when {
            seconds == 0L -> "0"
            seconds <= 10 -> "1-10s"
            seconds <= 60 -> "11-60s"
            minutes <= 5 -> "1-5m"
            minutes <= 10 -> "6-10m"
            minutes <= 30 -> "11-30m"
            minutes <= 60 -> "30-60m"
            hours <= 3 -> "1-3h"
            hours <= 8 -> "4-8h"
            hours <= 24 -> "8-24h"
            else -> "24+"
        }
    }

    fun formatElapsed(startMillis: Long): String = getDurationBucket(startMillis)

    /** The time since the connect attempt started, bucketed. */
    val elapsedBucket: String get() = getDurationBucket(connectStartTime)

    /** Back to the fastest entry: no group or row picked, the fastest query, no nodes. */
    fun resetServerState() {
        current = null
        selected = null
        initialized = false
        connectionInfo = Triple(false, "fast", "")
        nodeQuery = NodeQuery.FAST
        serverList = CopyOnWriteArrayList()
    }

    /** Forgets the connected node too (used while the tunnel is down). */
    @JvmStatic
    fun reset() {
        emptyServer = Server()
        sessionKey = ""
        connectMode = ""
        resetServerState()
    }
}
