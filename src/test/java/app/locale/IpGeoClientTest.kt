/*
 * Queries IpGeoClient.lookup against the local backend named by the backend.url property. Each
 * test resets lastFetchTime so an earlier lookup does not throttle it. The property is cleared
 * after each test.
 */
package app.locale

import backend.StandInBackend
import java.net.ServerSocket
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IpGeoClientTest {
    private val backend = StandInBackend().start()

    @Before
    fun pointTheAppAtTheBackend() {
        System.setProperty("backend.url", backend.url)
        // A zero last-fetch time makes the first lookup of each test actually ask.
        IpGeoClient.lastFetchTime = 0L
    }

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun lookupAsksTheGeoServicesThroughTheBackendSetting() = runBlocking {
        val geo = IpGeoClient.lookup(Locale.ENGLISH)
        assertEquals("NL", geo?.countryCode)
        assertEquals("Amsterdam", geo?.city)
        assertEquals("AS64500", geo?.asn)
        assertEquals(52.37, geo?.lat!!, 0.001)
    }

    @Test
    fun aSecondLookupWithinAMinuteAsksNothingUnlessForced() = runBlocking {
        assertNotNull(IpGeoClient.lookup(Locale.ENGLISH))
        // A second lookup within a minute returns null instead of asking again; forceMobileData
        // skips that wait.
        assertNull(IpGeoClient.lookup(Locale.ENGLISH))
        assertNotNull(IpGeoClient.lookup(Locale.ENGLISH, forceMobileData = true))
    }

    @Test
    fun noServiceAnsweringGivesNull() = runBlocking {
        // The port is bound and then freed at once, so a connection to it is refused and the
        // lookup yields null.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("backend.url", "http://127.0.0.1:$closedPort")
        assertNull(IpGeoClient.lookup(Locale.ENGLISH))
    }
}
