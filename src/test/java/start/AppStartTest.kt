package start

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.binding.HomeScreenBinding
import app.home.HomeFragment
import app.home.UiFlowState
import app.probe.ConnectionState
import app.probe.ServiceStatus
import app.state.VpnUiState
import app.state.VpnUiStatus
import com.pack.deeply.words.xray.XrayVpnService
import gsdk.android.ShadowVpnServiceBuilder
import org.json.JSONObject
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import backend.StandInBackend
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.pages.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (README: Starting the app): the app as Android starts it, from the manifest's
 * launcher, with the stand-in backend running, up to a connect from the home tab. It prints the
 * texts each screen shows and saves a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class AppStartTest {
    private val backend = StandInBackend().start()
    private val screens = File("target/screens").apply { mkdirs() }

    @Before
    fun pointTheAppAtTheBackend() {
        System.setProperty("backend.url", backend.url)
        // Robolectric's device has no ANDROID_ID, which the backend takes as the device key.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "start-device")
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle(200)
            Thread.sleep(20)
        }
    }

    /** Prints the visible texts under [root] and saves it as [name].png; returns the texts. */
    private fun show(name: String, root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("== $name: " + texts.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts
    }

    /**
     * A tap on home's connect control, with the VPN and notification consents granted: the node
     * it starts is a free one the stand-in served (on this machine), and the service gets connected.
     */
    private fun connectFromHome(app: Application, home: HomeScreenBinding) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowVpnService.setPrepareResult(null)
        assertTrue(home.actionRow.performClick())
        var start: Intent? = null
        idleUntil { shadowOf(app).nextStartedService?.also { start = it } != null }
        assertEquals(XrayVpnService.ACTION_START, start?.action)
        val config = JSONObject(start!!.getStringExtra(XrayVpnService.EXTRA_CONFIG_JSON)!!)
        val proxy = config.getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings").getJSONArray("vnext").getJSONObject(0)
        assertEquals(backend.url, "http://${proxy.getString("address")}:${proxy.getInt("port")}")
        val served = JSONObject(File("stubs/backend/backend-data.json").readText()).getJSONArray("nodes")
        val node = (0 until served.length()).map { served.getJSONObject(it) }
            .single { it.getString("uuid") == proxy.getJSONArray("users").getJSONObject(0).getString("id") }
        assertFalse(node.getBoolean("vip"))
        val service = Robolectric.buildService(XrayVpnService::class.java, start).create().startCommand(0, 1)
        idleUntil { ServiceStatus.getState() == ConnectionState.Started }
        assertEquals(HomeFragment.lastStopReason(), ConnectionState.Started, ServiceStatus.getState())
        assertEquals(start!!.getStringExtra(XrayVpnService.EXTRA_NODE_ID), ServiceStatus.activeNodeId)
        idle(3000)
        assertEquals(VpnUiStatus.Started, VpnUiState.status.value)
        assertEquals(UiFlowState.Started, HomeFragment.currentUiState())
        show("2b-main-home-connected", home.root)
        service.withIntent(Intent(app, XrayVpnService::class.java).setAction(XrayVpnService.ACTION_STOP)).startCommand(0, 2)
        idleUntil { ServiceStatus.getState() == ConnectionState.Stopped }
    }

    @Test
    fun theLauncherLeadsToMainActivityWhoseHomeConnectsAndTabsAllOpen() {
        val app: Application = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launcher.component!!.className)

        val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup()
        show("1-launch", launch.get().window.decorView)
        var next: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(2000)
        show("2-main-home", main.window.decorView)
        val home = main.homeFragment!!.binding as HomeScreenBinding
        assertTrue(home.actionRow.isShown)
        connectFromHome(app, home)
        val tabs = main.findViewById<TabLayout>(R.id.main_bottom)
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
}
