/*
 * Runs the connect interstitial through AdDisplayManager as the home screen would. Work goes on
 * the manager's own coroutine scope while runMainUntil advances the main looper. One test loads
 * and shows a connect ad through the mediation. One loads the connect place and then its backup
 * place, and checks that both become ready. One places a hand-made ad in the backup place and
 * shows it into an activity.
 */
package ads

import android.os.Looper
import android.app.Activity
import androidx.activity.ComponentActivity
import app.adbase.AdInstance
import com.pack.deeply.words.app.SoApplication
import app.adplace.AdPlace
import app.adplace.AdScene
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

    /**
     * Polls up to 600 times, idling the main looper 100 ms each round, so about 60 s of looper
     * time. The short real sleep lets background threads progress. It never fails on its own, so
     * the assertions that follow catch a timeout.
     */
    private fun runMainUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(600) {
            if (done()) return
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun aConnectLoadFillsThroughTheMediationAndIsShown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var shown = false
        val result = AdDisplayManager.scope.async {
            val hit = AdDisplayManager.showWithTimeout(AdScene.CONNECT)
            // The pair holds whether the timed wait found an ad and the error string from showing
            // it.
            hit to AdDisplayManager.showInActivity(AdScene.CONNECT, activity) { shown = true }
        }
        runMainUntil { result.isCompleted }
        // true with an empty error means an ad was ready in time and showed without error.
        assertEquals(true to "", result.getCompleted())
        assertTrue(shown)
    }

    @Test
    fun theBackupPlaceFillsWhileTheConnectPlaceHoldsItsAd() {
        AdDisplayManager.load(AdPlace.INTER_CONNECT)
        runMainUntil { AdPlace.INTER_CONNECT.isReady() }
        AdDisplayManager.load(AdPlace.INTER_MERGE)
        // Waits for the backup place either to fill or to record an error, so a failed load ends
        // the wait and then fails the next assertion.
        runMainUntil { AdPlace.INTER_MERGE.isReady() || AdPlace.INTER_MERGE.error.isNotEmpty() }
        assertEquals("", AdPlace.INTER_MERGE.error)
        assertTrue(AdPlace.INTER_CONNECT.isReady() && AdPlace.INTER_MERGE.isReady())
    }

    @Test
    fun aLoadedBackupAdIsShownInTheActivityAndTakenFromItsPlace() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var shownIn: Activity? = null
        // showAd reports shown and then closes with no error at once, so showInActivity can
        // complete without a real ad.
        val merged = object : AdInstance(AdPlace.INTER_MERGE) {
            override suspend fun load(application: SoApplication): Any? = true
            override fun destroy() {}
            override fun isExpired() = false
            override fun showAd(activity: Activity, scene: AdScene, onShown: () -> Unit, onClose: ResumeCallback) {
                shownIn = activity
                onShown()
                onClose("")
            }
        }
        // The connect place is emptied, so the only ad available for CONNECT is the one in the
        // backup place.
        AdPlace.INTER_CONNECT.instances.clear()
        AdPlace.INTER_MERGE.instances.apply { clear(); add(merged) }
        var callback = false
        val result = AdDisplayManager.scope.async {
            AdDisplayManager.showInActivity(AdScene.CONNECT, activity) { callback = true }
        }
        runMainUntil { result.isCompleted }
        assertEquals("", result.getCompleted())
        assertSame(activity, shownIn)
        assertTrue(callback)
        // A shown ad is removed from its place.
        assertFalse(AdPlace.INTER_MERGE.instances.contains(merged))
    }
}
