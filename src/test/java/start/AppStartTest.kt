/*
 * Drives the app in Robolectric from the manifest's launch intent through LaunchActivity to
 * MainActivity, then connects from home and runs further VPN tasks, with one local backend started
 * for the whole class. Because Robolectric records activity and service starts without running
 * them, the tests pull each recorded intent, build the next screen or the XrayVpnService from it,
 * and pass results back by hand. connectFromHome checks that the started node is one listed in
 * stubs/backend/backend-data.json and registers a VPN network with ConnectivityManager. Teardown
 * stops the service, closes the screens the test opened and lets posted work run.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.binding.ConnectBinding
import app.binding.HomeScreenBinding
import app.binding.ImageRecyclerBinding
import app.binding.SettingsPanelBinding
import app.home.HomeFragment
import app.home.UiFlowState
import app.probe.ConnectionState
import app.probe.ServiceStatus
import app.state.VpnUiState
import app.state.VpnUiStatus
import backend.StandInBackend
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.NativeAdActivity
import app.binding.NativeAdBinding
import com.pack.deeply.words.pages.activity.ProtocolOptionActivity
import com.pack.deeply.words.pages.activity.RateFeedBackActivity
import com.pack.deeply.words.pages.activity.ServerActivity
import com.pack.deeply.words.xray.XrayVpnService
import gsdk.android.ShadowVpnServiceBuilder
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/**
 * The start (README: Starting the app): the app as Android starts it, from the manifest's
 * launcher, with the stand-in backend running, up to a connect from the home tab and back; then
 * home's VPN jobs from the same start (a server from the list, the connected page, a change of
 * network, a reconnect). It prints the texts each screen shows and saves a PNG of each under
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class AppStartTest {
    /**
     * The backend starts when the class is first used and is stopped once after the last test.
     */
    companion object {
        /** One backend for the class, as one server serves the app's starts. */
        private val backend = StandInBackend().start()

        @AfterClass
        @JvmStatic
        fun stopTheBackend() = backend.stop()
    }

    @Before
    fun pointTheAppAtTheBackend() {
        // Set before each test; teardown clears it again.
        System.setProperty("backend.url", backend.url)
        // Robolectric's device has no ANDROID_ID, which the backend takes as the device key.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "start-device")
    }

    @After
    fun stopTheServiceAndCloseTheScreens() {
        // The service is stopped before the screens close. Screens then close last-opened first,
        // and runCatching keeps one failing close from leaving the others open.
        stopService(RuntimeEnvironment.getApplication())
        screensOpened.reversed().forEach { runCatching { it.close() } }
        // What the stop posted to the main thread runs before the test's looper is reset.
        idle(1000)
        System.clearProperty("backend.url")
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due within that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls for up to 30 s, advancing the looper by 200 ms per round. It does not assert, so after
     * a timeout the caller's next assertion is what fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle(200)
            Thread.sleep(20)
        }
    }

    /** The screens a test opened; they end with it, as its process would. */
    private val screensOpened = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the screen to resumed and visible; every screen opened here is closed in
     * teardown.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent?) =
        Robolectric.buildActivity(screen, intent).setup().also { screensOpened += it }

    /** The launcher's way in: LaunchActivity, then the MainActivity it opens, on its home tab. */
    private fun launchMain(app: Application): MainActivity {
        // The manifest's launch intent must resolve to LaunchActivity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launcher.component!!.className)
        val launch = open(LaunchActivity::class.java, launcher)
        show("1-launch", launch.get().window.decorView)
        var next: Intent? = null
        // nextStartedActivity removes the entry it returns, so also{} keeps it in next while the
        // loop tests for non-null.
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // When the recorded start is the ad screen, it is opened and closed, and the wait repeats
        // for the start that follows it.
        if (next?.component?.className == NativeAdActivity::class.java.name) {
            // A splash ad loaded by an earlier start: the user closes it.
            assertTrue(tap((open(NativeAdActivity::class.java, next).get().binding as NativeAdBinding).closeIv))
            next = null
            idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = open(MainActivity::class.java, next).get()
        // Two seconds of looper time let MainActivity's delayed work, such as its home tab,
        // settle.
        idle(2000)
        return main
    }

    /**
     * A tap on home's connect control, the notification consent granted and the VPN consent given
     * (in the system's dialog when [firstConsent]): the node it starts is one the stand-in served
     * (on this machine), and the service gets connected.
     */
    private fun connectFromHome(
        app: Application, main: MainActivity, home: HomeScreenBinding, firstConsent: Boolean = false,
        tap: () -> Unit = { assertTrue(tap(home.actionRow)) },
    ) {
        // POST_NOTIFICATIONS is granted up front, so the tap goes straight on to the VPN step.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val consent = Intent("android.net.vpn.PREPARE_DIALOG")
        // VpnService.prepare returns an intent when the user has to consent and null once consent
        // is held; the shadow returns whichever value is set here.
        ShadowVpnService.setPrepareResult(if (firstConsent) consent else null)
        tap()
        if (firstConsent) {
            var asked: Intent? = null
            // The app starts the consent intent for a result. Once the result is cleared to null
            // at 492, RESULT_OK is delivered, so later prepare calls count as consented.
            idleUntil { shadowOf(main).peekNextStartedActivityForResult()?.intent?.also { asked = it } != null }
            assertEquals(consent.action, asked?.action)
            ShadowVpnService.setPrepareResult(null)
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null)
        }
        var start: Intent? = null
        // The service start is recorded but not run; the intent is kept so the test can build the
        // service from it at 508.
        idleUntil { shadowOf(app).nextStartedService?.also { start = it } != null }
        assertEquals(XrayVpnService.ACTION_START, start?.action)
        val config = JSONObject(start!!.getStringExtra(XrayVpnService.EXTRA_CONFIG_JSON)!!)
        // outbounds[0].settings.vnext[0] is the first outbound's server entry; its address and
        // port must be the backend's own host and port.
        val proxy = config.getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
        assertEquals(backend.url, "http://${proxy.getString("address")}:${proxy.getInt("port")}")
        // The outbound's users[0].id has to match exactly one served node's uuid, or single()
        // throws.
        connectedNode = servedNodes().single { it.getString("uuid") == proxy.getJSONArray("users").getJSONObject(0).getString("id") }
        assertFalse(connectedNode.getBoolean("vip"))
        // Android brings up the VPN's own network as the service establishes its tunnel.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply {
            // The VPN network uses handle 9 and carries TRANSPORT_VPN. It is added before the
            // service is created, and stopService removes it.
            addNetwork(vpnNetwork, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
            setNetworkCapabilities(vpnNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) })
        }
        service = Robolectric.buildService(XrayVpnService::class.java, start).create().startCommand(0, 1)
        idleUntil { ServiceStatus.getState() == ConnectionState.Started }
        // If the service never reaches Started, the failure message shows HomeFragment's last stop
        // reason.
        assertEquals(HomeFragment.lastStopReason(), ConnectionState.Started, ServiceStatus.getState())
        assertEquals(start!!.getStringExtra(XrayVpnService.EXTRA_NODE_ID), ServiceStatus.activeNodeId)
        // Three seconds of looper time let the state reach the UI holders before both are checked.
        idle(3000)
        assertEquals(VpnUiStatus.Started, VpnUiState.status.value)
        assertEquals(UiFlowState.Started, HomeFragment.currentUiState())
    }

    private lateinit var connectedNode: JSONObject
    /**
     * Null until connectFromHome builds the service, and null again after stopService.
     */
    private var service: ServiceController<XrayVpnService>? = null
    /**
     * A single network handle shared by connectFromHome, which adds it, and stopService, which
     * removes it.
     */
    private val vpnNetwork = ShadowNetwork.newInstance(9)

    /** The connected service is stopped, as the user's disconnect ends it. */
    private fun stopService(app: Application) {
        // With no connect, service is null and no stop is sent, but the network is still removed
        // and the wait for Stopped still runs.
        service?.withIntent(Intent(app, XrayVpnService::class.java).setAction(XrayVpnService.ACTION_STOP))?.startCommand(0, 2)
        service = null
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).removeNetwork(vpnNetwork)
        idleUntil { ServiceStatus.getState() == ConnectionState.Stopped }
    }

    /**
     * The path is relative to the working directory of the test run; the list holds the same nodes
     * the backend serves.
     */
    private fun servedNodes() = JSONObject(File("stubs/backend/backend-data.json").readText()).getJSONArray("nodes")
        .let { nodes -> (0 until nodes.length()).map { nodes.getJSONObject(it) } }

    @Test
    fun theLauncherLeadsToMainActivityWhoseHomeConnectsAndTabsAllOpen() {
        val app: Application = RuntimeEnvironment.getApplication()
        val main = launchMain(app)
        show("2-main-home", main.window.decorView)
        val home = main.homeFragment!!.binding as HomeScreenBinding
        assertTrue(home.actionRow.isShown)
        connectFromHome(app, main, home, firstConsent = true)
        show("2b-main-home-connected", home.root)
        stopService(app)
        idle(1000)
        assertEquals(UiFlowState.Stopped, HomeFragment.currentUiState())
        assertEquals(app.getString(R.string.disconnected), home.subtitleText.text.toString())
        show("2c-main-home-disconnected", home.root)
        val tabs = main.findViewById<TabLayout>(R.id.main_bottom)
        // Home is tab 0 and is already shown, so the loop starts at 1; tab i is saved as screen i
        // + 2, for example i = 1 gives "3-main-tab1".
        assertEquals(4, tabs.tabCount)
        for (i in 1 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            idle(1000)
            show("${i + 2}-main-tab$i", main.window.decorView)
        }
        // The mine tab's invite row shows when Remote Config's invite_switch (the stand-in's data) is on.
        assertTrue(main.findViewById<View>(R.id.mine_invite_rl).isShown)
        // The mine tab shows the version the code names as the app's (DomainProbe, OperationConfigParser).
        assertEquals("Version: 2.6.26", main.findViewById<TextView>(R.id.mine_version_tv).text)
    }

    /** The views under [root] (shown or not) whose text is [text]. */
    private fun viewsWithText(root: View, text: String): List<View> = when {
        // Searches depth first and matches the whole text exactly; views that are hidden are
        // included, so callers filter with isShown.
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { viewsWithText(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** A tap on the row that holds [view]: the nearest parent with a click listener. */
    private fun tapRow(view: View) {
        var row: View = view
        // Climbs from the view toward the root until it reaches a view with a click listener, then
        // clicks that view.
        while (!row.hasOnClickListeners()) row = row.parent as View
        assertTrue(row.performClick())
    }

    @Test
    fun aServerPickedFromTheListIsConnectedAndNamedOnHome() {
        val app: Application = RuntimeEnvironment.getApplication()
        val main = launchMain(app)
        val home = main.homeFragment!!.binding as HomeScreenBinding
        // A first connect: the pick meets the VPN consent dialog.
        connectFromHome(app, main, home, firstConsent = true) {
            assertTrue(tap(home.durationText))
            // The tap on durationText opens ServerActivity for a result; that request is taken and
            // opened here.
            val pick = shadowOf(main).nextStartedActivityForResult.intent
            assertEquals(ServerActivity::class.java.name, pick.component?.className)
            val list = open(ServerActivity::class.java, pick).get()
            // The list fills after a load, so the test waits until a Germany row exists.
            idleUntil { viewsWithText(list.window.decorView, "Germany").isNotEmpty() }
            // A country of two cities opens to its rows at a tap on its header.
            val country = viewsWithText(list.window.decorView, "United States").first { it.isShown }.parent as View
            assertTrue(country.findViewById<View>(R.id.item_vpn_cl).performClick())
            idleUntil { viewsWithText(list.window.decorView, "Los Angeles").any { it.isShown } }
            assertTrue(viewsWithText(list.window.decorView, "New York").single().isShown)
            show("6-server-list", list.window.decorView)
            // A tap on a Germany row finishes the list, and its result code is handed back to
            // MainActivity's request.
            tapRow(viewsWithText(list.window.decorView, "Germany").first { it.isShown })
            assertTrue(list.isFinishing)
            shadowOf(main).receiveResult(pick, shadowOf(list).resultCode, null)
        }
        // The node the service started on has country "de", and home names the pick.
        assertEquals("de", connectedNode.getString("country"))
        assertEquals("Germany", home.durationText.text.toString())
    }

    @Test
    fun aFreeUserPickingAVideoServerGetsThePremiumPage() {
        val main = launchMain(RuntimeEnvironment.getApplication())
        assertTrue(tap((main.homeFragment!!.binding as HomeScreenBinding).durationText))
        val list = open(ServerActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).get()
        // Three tabs mean the list has loaded; the test then taps tab 1.
        idleUntil { list.findViewById<TabLayout>(R.id.server_tab).tabCount == 3 }
        assertTrue(tap(list.findViewById<TabLayout>(R.id.server_tab).getTabAt(1)!!.view))
        idleUntil { viewsWithText(list.window.decorView, "Netflix").any { it.isShown } }
        // The tapped row belongs to a video server. A free user gets the premium page, with
        // "serverlist" as its premium_type, and the list stays open.
        tapRow(viewsWithText(list.window.decorView, "Netflix").first { it.isShown })
        assertEquals("serverlist", shadowOf(list).nextStartedActivityForResult.intent.getStringExtra("premium_type"))
        assertFalse(list.isFinishing)
    }

    @Test
    fun theConnectedPageShowsTheAddressAndCityAndALowRatingAsksWhy() {
        val app: Application = RuntimeEnvironment.getApplication()
        val main = launchMain(app)
        connectFromHome(app, main, main.homeFragment!!.binding as HomeScreenBinding)
        // Every recorded activity start is drained until none remain, and the connected page must
        // be exactly one of them.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val pageIntent = opened.single { it.component?.className == ConnectStartedActivity::class.java.name }
        val page = open(ConnectStartedActivity::class.java, pageIntent).get()
        val connect = page.binding as ConnectBinding
        val geo = JSONObject(File("stubs/backend/backend-data.json").readText()).getJSONObject("geo")
        // The connected page fills in the address after a lookup, so the test waits for the geo ip
        // from the same data file.
        idleUntil { connect.ipText.text.toString() == geo.getString("ip") }
        show("7-connected-page", page.window.decorView)
        assertEquals(geo.getString("ip"), connect.ipText.text.toString())
        assertEquals(geo.getString("city"), connect.locationText.text.toString())
        // A tap on the first star opens RateFeedBackActivity.
        assertTrue(tap(connect.star1))
        assertEquals(RateFeedBackActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aChangeOfPhysicalNetworkWhileConnectedRevalidatesOnce() {
        val app: Application = RuntimeEnvironment.getApplication()
        val main = launchMain(app)
        connectFromHome(app, main, main.homeFragment!!.binding as HomeScreenBinding)
        // Each call drains the recorded service starts and keeps the revalidate intents. Draining
        // removes entries, so the results are gathered in found.
        fun revalidations() = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.action == XrayVpnService.ACTION_REVALIDATE }.toList()
        // The connect's own look at the network (2 s after it) finds the network it started on.
        val settled = System.currentTimeMillis() + 2500
        idleUntil { System.currentTimeMillis() > settled }
        assertEquals(0, revalidations().size)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetwork.newInstance(7)
        // A Wi-Fi network with handle 7 and INTERNET capability, different from the VPN network
        // with handle 9.
        shadowOf(cm).addNetwork(wifi, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // The shadow does not notify callbacks when a network is added, so onAvailable is called
        // on every registered callback by hand.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(wifi) }
        val found = mutableListOf<Intent>()
        idleUntil { found.addAll(revalidations()); found.isNotEmpty() }
        val after = System.currentTimeMillis() + 2500
        // After the first revalidate is found, the test keeps collecting for another 2.5 s;
        // exactly one must appear in all, with reason physical_network_changed.
        idleUntil { found.addAll(revalidations()); System.currentTimeMillis() > after }
        assertEquals(1, found.size)
        assertEquals("physical_network_changed", found[0].getStringExtra(XrayVpnService.EXTRA_FAILOVER_REASON))
    }

    @Test
    fun aProtocolPickedWhileConnectedReconnects() {
        val app: Application = RuntimeEnvironment.getApplication()
        val main = launchMain(app)
        connectFromHome(app, main, main.homeFragment!!.binding as HomeScreenBinding)
        // Tab 2 holds the advanced panel, and its labelNine row opens ProtocolOptionActivity for a
        // result.
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(2)!!.select()
        idle(1000)
        assertTrue(tap((main.advancedFragment!!.binding as SettingsPanelBinding).labelNine))
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val options = open(ProtocolOptionActivity::class.java, request)
        // HTTP, at the list's end, waits for a domain: a long warning says so.
        val rows = (options.get().binding as ImageRecyclerBinding).recyclerView
        // HTTP is the last row, so the list is scrolled to the end and laid out before the text is
        // looked up.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idle(100)
        tapRow(viewsWithText(options.get().window.decorView, "HTTP").first { it.isShown })
        // Picking HTTP shows a long toast; HTTPS, at the top, is then picked instead.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        rows.scrollToPosition(0)
        idle(100)
        tapRow(viewsWithText(options.get().window.decorView, "HTTPS").first { it.isShown })
        // The back arrow hands the pick back, and the advanced tab names it.
        assertTrue(tap((options.get().binding as ImageRecyclerBinding).imageView))
        // The back arrow has set a result code and intent, and both are handed back to
        // MainActivity's request.
        shadowOf(main).receiveResult(request, shadowOf(options.get()).resultCode, shadowOf(options.get()).resultIntent)
        assertEquals("HTTPS", (main.advancedFragment!!.binding as SettingsPanelBinding).labelNine.text.toString())
        options.pause().stop().destroy()
        var stop: Intent? = null
        // Recorded service starts that are not a stop are drained and dropped until the stop
        // appears; it is delivered as start id 3.
        idleUntil { shadowOf(app).nextStartedService?.takeIf { it.action == XrayVpnService.ACTION_STOP }?.also { stop = it } != null }
        service!!.withIntent(stop).startCommand(0, 3)
        var start: Intent? = null
        // The reconnect records a new start for the service after the stop; only its action is
        // checked.
        idleUntil { shadowOf(app).nextStartedService?.takeIf { it.action == XrayVpnService.ACTION_START }?.also { start = it } != null }
        assertEquals(XrayVpnService.ACTION_START, start?.action)
    }
}
