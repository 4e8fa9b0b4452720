package ads

import android.os.Looper
import androidx.activity.ComponentActivity
import app.adplace.AdPlace
import app.adplace.AdScene
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The connect interstitial as the home screen runs it, through the mediation manager. */
@RunWith(RobolectricTestRunner::class)
class ConnectInterstitialTest {

    private fun runMainUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(600) {
            if (done()) return
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun aConnectLoadTheManagerCannotFillEndsInNoFillAndShowsNothing() {
        startWorkManager(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var shown = false
        val result = AdDisplayManager.scope.async {
            val hit = AdDisplayManager.showWithTimeout(AdScene.CONNECT)
            hit to AdDisplayManager.showInActivity(AdScene.CONNECT, activity) { shown = true }
        }
        runMainUntil { result.isCompleted }
        assertEquals(false to "timeout:No Fill", result.getCompleted())
        assertEquals("No Fill", AdPlace.INTER_CONNECT.error)
        assertFalse(shown)
    }
}
