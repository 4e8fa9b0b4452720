/*
 * Checks the rules GsdkHevDataPlane keeps for a single TUN data plane on a Robolectric VpnService,
 * using the recording builder. Start and stop return an empty string on success and an error
 * message otherwise. The SOCKS host must be loopback, only one plane may be active at a time, and
 * only the id that started a plane can stop it.
 */
package gsdk.android

import android.net.VpnService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TUN data plane on the native tunnel's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class GsdkHevDataPlaneTest {
    private val plane = GsdkHevDataPlane(Robolectric.setupService(VpnService::class.java))

    /**
     * Each start uses the same dataPlaneId, tun-main, a SOCKS port of 10808 and an MTU of 1400;
     * only the host changes.
     */
    private fun request(socksHost: String) = JSONObject()
        .put("dataPlaneId", "tun-main")
        .put("socks", JSONObject().put("host", socksHost).put("port", 10808))
        .put("platform", JSONObject().put("mtu", 1400))
        .toString()

    /**
     * Stops tun-main after every test so a plane left running cannot make the next start fail as
     * already active; the result of this stop is not checked.
     */
    @After
    fun stop() {
        plane.stopPlatformDataPlane("tun-main")
    }

    @Test
    fun theTunnelTakesOnlyALoopbackSocksEndpoint() {
        assertEquals("HEV requires a loopback SOCKS endpoint", plane.startPlatformDataPlane(request("10.0.0.1")))
        assertFalse(plane.platformDataPlaneIsRunning("tun-main"))
    }

    @Test
    fun oneDataPlaneRunsAtATimeAndOnlyItsIdStopsIt() {
        assertEquals("", plane.startPlatformDataPlane(request("127.0.0.1")))
        assertTrue(plane.platformDataPlaneIsRunning("tun-main"))
        // A second start with the same id is still refused while the first plane runs.
        assertEquals("an HEV data plane is already active", plane.startPlatformDataPlane(request("127.0.0.1")))
        assertEquals("dataPlaneId does not own the active HEV data plane", plane.stopPlatformDataPlane("tun-other"))
        assertEquals("", plane.stopPlatformDataPlane("tun-main"))
        assertFalse(plane.platformDataPlaneIsRunning("tun-main"))
    }
}
