/*
 * Starts DisconnectNotifierLoop in DisconnectNotifier's scope while the VIP has run out on the
 * server-offset clock and the state is Started. It then advances the main looper one minute at a
 * time until a service start is recorded. The test expects that start to be the STOP action with
 * the free random disconnect reason, and checks that the notifier resets afterwards. After each
 * test the state is set back to Stopped.
 */
package app.telsalia

import android.os.Looper
import app.async.AppPrefs
import app.probe.ConnectionState
import app.probe.ServiceStatus
import com.bumptech.glide.e_2
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class DisconnectNotifierTest {
    @After
    fun disconnected() = ServiceStatus.setState(ConnectionState.Stopped, null)

    @Test
    fun aConnectedFreeUserIsDisconnectedWhenTheCountdownEndsAfterTheVipRanOutOnTheServersClock() {
        clearPrefsOnceStarted()
        // A minute of VIP is left by the device's clock, none by the server's (two minutes ahead).
        e_2.i().putLong("vip_expiration_time", System.currentTimeMillis() + 60_000L)
        // Worked example: the expiry is 60,000 ms ahead by the device clock, and the 120,000 ms
        // offset puts it 60,000 ms in the past.
        e_2.i().putLong("ntp_offset_ms", 120_000L)
        ServiceStatus.setState(ConnectionState.Started, null)

        // As the home screen starts it once connected, with the countdown at its last tick.
        DisconnectNotifier.lastDisconnectTime = 1L
        // The job is kept in reconnectJob, where DisconnectNotifier holds it.
        DisconnectNotifier.reconnectJob = DisconnectNotifier.scope.launch(block = DisconnectNotifierLoop(2, null))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        val looper = shadowOf(Looper.getMainLooper())
        var stop = app.peekNextStartedService()
        // The loop runs at most 300 one-minute steps of looper time. The 20 ms real sleep gives
        // the coroutine's own threads time to act between steps.
        repeat(300) {
            // return@repeat only skips this round, so once a stop is found the remaining rounds do
            // nothing.
            if (stop != null) return@repeat
            looper.idleFor(Duration.ofMinutes(1))
            Thread.sleep(20)
            stop = app.peekNextStartedService()
        }
        assertEquals("com.pack.deeply.words.xray.action.STOP", stop?.action)
        assertEquals(
            "free_random_disconnect_with_notification",
            stop?.getStringExtra("com.pack.deeply.words.xray.extra.STOP_REASON")
        )
        // Once it disconnects, lastDisconnectTime is back at 0 and isSharedFlagOne is false.
        assertEquals(0L, DisconnectNotifier.lastDisconnectTime)
        assertFalse(AppPrefs.isSharedFlagOne.value)
    }
}
