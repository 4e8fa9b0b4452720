/*
 * Runs PremiumCountdown to its end with free_premium_hub_time set to 2000. One run happens while
 * the connection state is Started and one while it is Stopped. Each checks the text flow, the
 * stored remaining time and, when Started, the end-time record.
 */
package app.premium

import app.async.AppPrefs
import app.probe.ConnectionState
import app.probe.ServiceStatus
import com.bumptech.glide.e_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsReader
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class PremiumCountdownTest {
    @Before
    fun twoSecondsOfTheFreeHourLeft() {
        // The prefs are cleared before each test, so no earlier test's countdown values remain.
        clearPrefsOnceStarted()
        e_2.i().putLong("free_premium_hub_time", 2_000L)
    }

    @Test
    fun theFreeTimeCountsDownWhileConnectedThenEndsTheConnection() = runBlocking {
        ServiceStatus.setState(ConnectionState.Started, null)
        // Invoking the countdown suspends until it finishes; while Started, it uses up all of the
        // stored time and records a positive end time.
        PremiumCountdown(PremiumViewModel())()
        assertEquals("0", AppPrefs.textFlow.value)
        assertEquals(0L, AppPrefs.freePremiumHubTime)
        assertTrue(PrefsReader.readLong(0L, e_2.i(), "free_premium_hub_end_time") > 0L)
    }

    @Test
    fun aConnectionThatEndsEarlyKeepsWhatIsLeft() = runBlocking {
        ServiceStatus.setState(ConnectionState.Stopped, null)
        PremiumCountdown(PremiumViewModel())()
        // While Stopped, the text reads "-2" and the stored 2000 is left as it was.
        assertEquals("-2", AppPrefs.textFlow.value)
        assertEquals(2_000L, AppPrefs.freePremiumHubTime)
    }
}
