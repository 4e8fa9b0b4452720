/*
 * Checks when AdDisplayManager lets a scene show an ad and which place supplies it. Before each
 * test, prefs are cleared, the device country cache is set to IN and a remote config with two
 * country groups is saved. That order matters because the cached country selects the group whose
 * switches apply. The tests then read the reason from checkShowLimits, where an empty string means
 * the scene may show. After each test, every place's instances and the shown-ads record are
 * emptied, so a placed ad cannot leak into the next test.
 */
package ads

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import ad.config.RemoteAdConfigStore
import app.adbase.AdInstance
import app.adplace.AdPlace
import app.adplace.AdScene
import com.bumptech.glide.e_2
import com.pack.deeply.words.app.SoApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.clearPrefsOnceStarted

/** Which scenes may show an ad (country group's switches, daily limits, intervals, VIP) and from which place. */
@RunWith(RobolectricTestRunner::class)
class AdDisplayManagerTest {
    /**
     * The keys put here in the tests below (hot_show_last_time, show and click counts,
     * vip_expiration_time, pay_status) change the reason that checkShowLimits returns.
     */
    private val prefs = e_2.i()
    private val app = RuntimeEnvironment.getApplication() as SoApplication

    /** A loaded ad waiting in its place; records the scene it was shown in. */
    private class HeldAd(place: AdPlace) : AdInstance(place) {
        var shownIn: AdScene? = null
        override suspend fun load(application: SoApplication): Any? = true
        override fun destroy() {}
        override fun isExpired() = false
        override fun show(container: ViewGroup, scene: AdScene) { shownIn = scene }
    }

    /**
     * Group A (IN) turns cold_start off, gives hot_start a 60 s interval and turns banner_home on.
     * Group C (US) sets no placements, so its scenes fall to the defaults the first test asserts.
     */
    private val config = """
        {"groups": {
          "A": {"countries": ["IN"], "placements": {"cold_start": {"enabled": false},
                "hot_start": {"interval_sec": 60}, "banner_home": {"enabled": true}},
                "sku": {"free_trial_enabled": false, "free_trial_sku": {"id": "w"}, "products": [], "open1": [], "open2": []}},
          "C": {"countries": ["US"], "placements": {},
                "sku": {"free_trial_enabled": false, "free_trial_sku": {"id": "w"}, "products": [], "open1": [], "open2": []}}
        }}
    """

    /**
     * Writes the device country cache with a current timestamp; calling it mid-test switches the
     * group that later checks use.
     */
    private fun inCountry(iso2: String) {
        app.getSharedPreferences("device_country_cache", 0).edit()
            .putString("iso2", iso2).putString("src", "CACHE").putLong("ts", System.currentTimeMillis()).commit()
    }

    /**
     * Only the reason half of the pair is kept; an empty string means allowed.
     */
    private fun reason(scene: AdScene) = AdDisplayManager.checkShowLimits(scene).second

    @Before
    fun inIndiaWithTheRemoteConfig() {
        clearPrefsOnceStarted()
        inCountry("IN")
        RemoteAdConfigStore.saveConfig(app, config)
        clearPlaces()
    }

    @After
    fun clearPlaces() {
        AdPlace.values().forEach { it.instances.clear() }
        AdDisplayManager.shownAds.clear()
    }

    @Test
    fun scenesFollowTheSwitchesOfTheCountrysGroup() {
        // Group A: cold start off, home banner on.
        assertEquals("switch", reason(AdScene.COLD))
        assertEquals("", reason(AdScene.BANNER_HOME))
        // CONNECT has no entry in group A's placements and is still allowed.
        assertEquals("", reason(AdScene.CONNECT))
        // Group C sets nothing: cold start on by default, banners off.
        inCountry("US")
        assertEquals("", reason(AdScene.COLD))
        assertEquals("switch", reason(AdScene.BANNER_HOME))
        assertEquals("", reason(AdScene.CONNECT_SUCCESS))
    }

    @Test
    fun dailyLimitsAndTheHotStartIntervalHoldBackFullScreenAds() {
        val now = System.currentTimeMillis()
        // 30 s ago is inside group A's 60 s hot-start interval, so the reason is interval; 61 s
        // ago clears it.
        prefs.putLong("hot_show_last_time", now - 30_000)
        assertEquals("interval", reason(AdScene.HOT))
        prefs.putLong("hot_show_last_time", now - 61_000)
        assertEquals("", reason(AdScene.HOT))

        // With 20 shows the reason is show_limit. Adding 10 clicks turns it into click_limit, so
        // the click limit is reported when both are reached.
        prefs.putLong("show_last_time", now)
        prefs.putInt("today_show_amount", 20)
        assertEquals("show_limit", reason(AdScene.CONNECT))
        prefs.putLong("click_last_time", now)
        prefs.putInt("today_click_amount", 10)
        assertEquals("click_limit", reason(AdScene.CONNECT))
        // Banners are not counted against the full-screen limits.
        assertEquals("", reason(AdScene.BANNER_HOME))
    }

    @Test
    fun aBannerSceneWithoutItsOwnAdShowsItsBackupPlacesAd() {
        val container = showingContainer()
        // Only the native home place holds an ad; the banner place is empty.
        val native = HeldAd(AdPlace.NATIVE_HOME).also { AdPlace.NATIVE_HOME.instances.add(it) }
        AdDisplayManager.showScene(container, AdScene.BANNER_HOME) {}
        assertEquals(AdScene.BANNER_HOME, native.shownIn)
        // Showing takes the ad out of its place, leaving the place empty.
        assertEquals(0, AdPlace.NATIVE_HOME.instances.size)
    }

    @Test
    fun aVipUserIsShownNoneAndLoadsNone() {
        // An expiry one day ahead makes the user VIP: the check says vip, load returns null and a
        // held banner is not shown.
        prefs.putLong("vip_expiration_time", System.currentTimeMillis() + 86_400_000L)
        assertEquals("vip", reason(AdScene.CONNECT_SUCCESS))
        assertNull(AdDisplayManager.load(AdPlace.NATIVE_STARTED))
        val held = HeldAd(AdPlace.BANNER_HOME).also { AdPlace.BANNER_HOME.instances.add(it) }
        AdDisplayManager.showScene(showingContainer(), AdScene.BANNER_HOME) {}
        assertNull(held.shownIn)
        // Pay status 8 does not count as VIP.
        prefs.putString("pay_status", "8")
        // The expiry is unchanged, yet the empty reason shows that pay status 8 overrides it.
        assertEquals("", reason(AdScene.CONNECT_SUCCESS))
    }

    /**
     * The frame is set as the content of a set-up activity, so the container is attached when the
     * ad is shown into it.
     */
    private fun showingContainer(): ViewGroup {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        return FrameLayout(activity).also { activity.setContentView(it) }
    }
}

