/*
 * Runs XrayVpnService in Robolectric against three nodes that listen on loopback ports and a local
 * HTTP server that backend.url points at. Each test first records a selection with VpnManager and
 * starts the service on node 0 through connect(), then drives it with start intents (stop,
 * failover, revalidate) and reads the result from ServiceStatus, the UI holders or the recording
 * VPN builder. GroupRegistry, NodeBlacklist and the vip_expiration_time entry are process-wide, so
 * a test that sets them sets them for the connect and failover it then triggers. Teardown stops
 * the service, waits for Stopped and removes the three nodes from GroupRegistry.
 */
package com.pack.deeply.words.xray

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.AddRulesActivity
import com.pack.deeply.words.pages.activity.CustomDNSActivity
import com.pack.deeply.words.pages.activity.SplitTunnelingActivity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.locale.ConnectionMode
import app.locale.NetworkChangeAction
import app.locale.NetworkSnapshot
import app.probe.ConnectionState
import app.probe.GroupRegistry
import app.probe.ProxyConfigParser
import app.probe.SelectionResult
import app.probe.ServiceStatus
import app.probe.VpnManager
import app.probe.XrayProxyNode
import app.state.VpnUiState
import app.state.VpnUiStatus
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import com.pack.deeply.words.pages.bean.Server
import com.sun.net.httpserver.HttpServer
import gsdk.android.ShadowVpnServiceBuilder
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import vpn.NodeBlacklist

/** The service's paths, on the gsdk and native stand-ins, with nodes on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SoApplication::class, shadows = [ShadowVpnServiceBuilder::class])
class XrayVpnServiceTest {
    /**
     * Each socket binds a free port chosen by the OS and stays open until teardown, so every node
     * points at a port that is really listening and that no other socket can take.
     */
    private val nodeSockets = List(3) { ServerSocket(0) }

    // The first and last nodes are free, the middle one is a VIP node.
    private val nodes = nodeSockets.mapIndexed { i, socket -> node(socket.localPort, sType = i % 2) }

    // Where the hosts the code names are answered; the connectivity check after a switch asks it.
    private val hosts = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path under "/" gets 204 with a response length of -1, which means no body is sent.
        createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        start()
    }
    /**
     * Set only by connect(); send() and the tests deliver every later intent through this
     * controller.
     */
    private lateinit var controller: ServiceController<XrayVpnService>

    /**
     * Runs before each test, so the service code reads the local server's port rather than any
     * default.
     */
    @Before
    fun pointAtThisMachine() {
        System.setProperty("backend.url", "http://127.0.0.1:${hosts.address.port}")
    }

    /**
     * Sends a stop only if a connect happened and the service has not stopped yet; the wait that
     * follows also passes when no service was started, because the state is already Stopped.
     */
    @After
    fun stopEverything() {
        if (::controller.isInitialized && ServiceStatus.getState() != ConnectionState.Stopped) send(XrayVpnService.ACTION_STOP)
        waitFor { ServiceStatus.getState() == ConnectionState.Stopped && !ServiceStatus.isRunning }
        // Node ids stay in GroupRegistry across tests unless they are removed, and updateNodes
        // calls in one test would otherwise feed the next test's failover.
        nodes.forEach { GroupRegistry.removeNode(it.id) }
        hosts.stop(0)
        nodeSockets.forEach { it.close() }
        System.clearProperty("backend.url")
    }

    /** A node as the engine parses it from a server's config, on this machine's [port]. */
    private fun node(port: Int, sType: Int): XrayProxyNode {
        // The port is appended to the uuid so each node's config, and therefore its parsed node,
        // differs from the others.
        val config = JSONObject().put("type", "vless").put("server", "127.0.0.1").put("server_port", port)
            .put("uuid", "2f0c6b52-6f4e-4e1a-9c1e-0d6f3b1a000$port")
        // sType is i % 2 from the caller: 0 for i = 0, 1 for i = 1 and 0 for i = 2.
        val server = Server(V2ray_IP = "127.0.0.1", sType = sType,
            serverConfigList = listOf(Server.ServerConfig("vless", config.toString())))
        // single() throws unless the parser returns exactly one node for the one vless config.
        return ProxyConfigParser.parseServerConfigs(server).nodes.single()
    }

    /**
     * Builds a minimal core config: a SOCKS inbound on 10808, the node's own outbound first and a
     * freedom outbound tagged direct.
     */
    private fun xrayConfig(node: XrayProxyNode) = JSONObject()
        .put("inbounds", JSONArray().put(JSONObject().put("tag", "socks-in").put("protocol", "socks").put("port", 10808)))
        .put("outbounds", JSONArray().put(JSONObject(node.outboundJson)).put(JSONObject().put("tag", "direct").put("protocol", "freedom")))
        .toString()

    /**
     * Polls for up to 20 s. Each round runs the main looper's queued work so the service's posted
     * callbacks can advance, then sleeps 20 ms; the final assert fails the test if time ran out
     * first.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * startCommand(0, 2) passes flags 0 and start id 2, following the id 1 that connect() uses.
     */
    private fun send(action: String, extras: Intent.() -> Unit = {}) {
        controller.withIntent(Intent(RuntimeEnvironment.getApplication(), XrayVpnService::class.java).setAction(action).apply(extras))
            .startCommand(0, 2)
    }

    /** Starts on the first node, with [candidates] as the connection's pool. */
    private fun connect(candidates: List<XrayProxyNode> = nodes.take(2)) {
        // The selection is recorded in a blocking call before the service exists: node 0 is the
        // one chosen, and candidates is the pool the failover tests switch within.
        runBlocking { VpnManager.connectNode(SelectionResult(nodes[0], candidates, emptyList(), "gsdk_random", "fast"), "server") }
        val start = Intent(RuntimeEnvironment.getApplication(), XrayVpnService::class.java)
            .setAction(XrayVpnService.ACTION_START)
            .putExtra(XrayVpnService.EXTRA_CONFIG_JSON, xrayConfig(nodes[0]))
            .putExtra(XrayVpnService.EXTRA_NODE_ID, nodes[0].id)
        // Robolectric only records startService calls, so the test builds and starts the service
        // itself with the same intent.
        controller = Robolectric.buildService(XrayVpnService::class.java, start).create().startCommand(0, 1)
        waitFor { ServiceStatus.getState() == ConnectionState.Started }
    }

    @Test
    fun startWithANodesConfigConnectsAndShowsTheNotification() {
        connect()
        assertEquals(nodes[0].id, ServiceStatus.activeNodeId)
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        val manager = controller.get().getSystemService(NotificationManager::class.java)
        // The notification manager must hold a notification under id 24001, not only record the
        // service's foreground call.
        assertNotNull(shadowOf(manager).getNotification(24001))
    }

    @Test
    fun stopTearsTheCoreDownAndEndsTheService() {
        connect()
        send(XrayVpnService.ACTION_STOP)
        // isStoppedBySelf is true only once the service has called stopSelf, so this waits for the
        // teardown to end the service.
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        assertEquals(ConnectionState.Stopped, ServiceStatus.getState())
        assertFalse(ServiceStatus.isRunning)
        assertFalse(gsdk.Gsdk.dataPlaneIsRunning())
    }

    @Test
    fun aNetworkChangeRevalidatesOntoTheOtherNode() {
        // Long.MAX_VALUE under vip_expiration_time allows a switch onto the middle node, whose
        // sType is 1; the value is put back to 0 at the end.
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        connect()
        // A cellular snapshot handed to NetworkChangeAction while connected makes the action start
        // the service with a revalidate intent, which the application then records.
        NetworkChangeAction(NetworkSnapshot(ConnectionMode.CELLULAR, null, true, false), false).execute()
        val revalidate = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(XrayVpnService.ACTION_REVALIDATE, revalidate.action)
        // The recorded intent is delivered by hand as start id 3; with the default pool of nodes 0
        // and 1, leaving node 0 can only lead to node 1.
        controller.withIntent(revalidate).startCommand(0, 3)
        waitFor { ServiceStatus.activeNodeId == nodes[1].id }
        e_2.i().putLong("vip_expiration_time", 0L)
    }

    @Test
    fun failoverSwitchesToTheNextNode() {
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        connect()
        // The failover names node 0 as the failed node, so the switch has to go to node 1, the
        // only other node in the default pool.
        send(XrayVpnService.ACTION_FAILOVER) { putExtra(XrayVpnService.EXTRA_NODE_ID, nodes[0].id) }
        waitFor { ServiceStatus.activeNodeId == nodes[1].id }
        assertEquals(ConnectionState.Started, ServiceStatus.getState())
        e_2.i().putLong("vip_expiration_time", 0L)
    }

    @Test
    fun aFreeUserIsNotSwitchedOntoAPaidNode() {
        e_2.i().putLong("vip_expiration_time", 0L)
        connect()
        // Calls failoverLocked directly with reason external_failure; the only other candidate is
        // node 1 with sType 1, so with vip_expiration_time at 0 no switch happens and false comes
        // back.
        val switched = runBlocking { controller.get().failoverLocked(nodes[0].id, "external_failure", true) }
        assertFalse(switched)
        assertEquals(nodes[0].id, ServiceStatus.activeNodeId)
    }

    @Test
    fun failoverTakesTheFastestProbedNode() {
        // Gives the "fast" group that the selection names a number for each node: 300 for node 1
        // and 120 for node 2. The test expects the lower number, node 2, to win.
        GroupRegistry.updateNodes("fast", listOf(nodes[1] to 300, nodes[2] to 120))
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        connect(nodes)
        send(XrayVpnService.ACTION_FAILOVER) { putExtra(XrayVpnService.EXTRA_NODE_ID, nodes[0].id) }
        waitFor { ServiceStatus.activeNodeId == nodes[2].id }
        e_2.i().putLong("vip_expiration_time", 0L)
    }

    @Test
    fun failoverPassesOverABlacklistedNode() {
        // This time node 1 has the lower number (100 against 300), but it is blacklisted, so the
        // switch has to pass over it to node 2.
        GroupRegistry.updateNodes("fast", listOf(nodes[1] to 100, nodes[2] to 300))
        NodeBlacklist.add(nodes[1].id, "test")
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        connect(nodes)
        send(XrayVpnService.ACTION_FAILOVER) { putExtra(XrayVpnService.EXTRA_NODE_ID, nodes[0].id) }
        waitFor { ServiceStatus.activeNodeId == nodes[2].id }
        e_2.i().putLong("vip_expiration_time", 0L)
    }

    @Test
    fun theServiceStateReachesTheUiHolders() {
        // Started before connect so the UI holders follow ServiceStatus from the first change of
        // state.
        VpnManager.launchStartup()
        connect()
        waitFor { VpnUiState.status.value == VpnUiStatus.Started }
        // user_curr_connect_state follows the status: true once Started, false after the stop. The
        // defaults passed, false and then true, make each assert fail if the key was never
        // written.
        assertTrue(e_2.i().getBoolean("user_curr_connect_state", false))
        send(XrayVpnService.ACTION_STOP)
        waitFor { VpnUiState.status.value == VpnUiStatus.Stopped }
        assertFalse(e_2.i().getBoolean("user_curr_connect_state", true))
    }

    @Test
    fun theDnsAndTheSkippedAppChosenOnTheirScreensReachTheTunnel() {
        e_2.i().putLong("vip_expiration_time", Long.MAX_VALUE)
        val app = RuntimeEnvironment.getApplication()
        // Without QUERY_ALL_PACKAGES the package manager may hide the installed app from the
        // split-tunnelling list.
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        // An installed app the split-tunnelling list offers: it asks for the network and opens from the launcher.
        val browser = "com.example.browser"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            applicationInfo = ApplicationInfo().apply { packageName = browser; name = "Browser" }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(browser),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = browser; name = "Main" } })

        // setup() takes the DNS screen through create, start and resume; the typed address is
        // applied by a tap on custom_dns_cl.
        val dns = Robolectric.buildActivity(CustomDNSActivity::class.java).setup()
        dns.get().findViewById<EditText>(R.id.ip_edit).setText("9.9.9.9")
        assertTrue(dns.get().findViewById<View>(R.id.custom_dns_cl).performClick())
        // The DNS screen is paused and stopped before the split-tunnelling screen opens, as it
        // would be when the user leaves it.
        dns.pause().stop()
        val split = Robolectric.buildActivity(SplitTunnelingActivity::class.java).setup().get()
        assertTrue(split.findViewById<View>(R.id.skip_switch).performClick())
        assertTrue(split.findViewById<View>(R.id.skip_rule_ll).performClick())
        // AddRulesActivity is built from the intent the split screen recorded when skip_rule_ll
        // was tapped.
        val rules = Robolectric.buildActivity(AddRulesActivity::class.java, shadowOf(split).nextStartedActivity).setup().get()
        val list = rules.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter fills after a load, so the test waits until it has at least one item.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolling to the last item and running the looper lays out the rows near the end of the
        // list. single() then requires exactly one laid-out row named Browser.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.name).text == "Browser" }
        assertTrue(row.findViewById<View>(R.id.add_btn).performClick())

        // The builder's lists are shared by every test in the process, so they are emptied right
        // before the connect whose calls are checked.
        ShadowVpnServiceBuilder.dnsServers.clear()
        ShadowVpnServiceBuilder.disallowedApps.clear()
        connect()
        assertEquals(listOf("9.9.9.9"), ShadowVpnServiceBuilder.dnsServers)
        assertEquals(listOf(browser), ShadowVpnServiceBuilder.disallowedApps)
        e_2.i().putLong("vip_expiration_time", 0L)
    }
}
