/*
 * Follows a paid path from start to topic sync. The app registers with the backend and reads the
 * first plan's sku_id from the sub_plan_ru Remote Config value. It then creates an order through
 * CreateOrderWithPmIdCoroutine and posts to the returned pay page. Finally it stores ten days of
 * VIP, syncs topics and expects exactly VIP_7. The backend stops and backend.url is cleared after
 * the test.
 */
package app.vip

import app.async.AppPrefs
import app.billing.CreateOrderWithPmIdCoroutine
import app.network.UserSession
import backend.StandInBackend
import com.bumptech.glide.e_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.awaitStartWork
import start.pointTheAppAt

/** A user who paid for a third-party plan gets the VIP topics of the days left. */
@RunWith(RobolectricTestRunner::class)
class VipTopicSyncTest {
    private val backend = StandInBackend().start()

    @After
    fun stopTheBackend() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun aUserWhoPaidTheThirdPartyMonthGetsTheTopicOfItsLastDays() {
        // The app's start work finishes before the app is pointed at this backend.
        awaitStartWork()
        pointTheAppAt(backend)
        runBlocking { UserSession.checkRegistrationWithFallback() }
        // The Remote Config's third-party month, ordered and paid at its pay page.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // The sku_id of the first plan in the sub_plan_ru JSON.
        val plan = JSONObject(FirebaseRemoteConfig.getInstance().getString("sub_plan_ru")).getJSONArray("plans").getJSONObject(0).getString("sku_id")
        val page = runBlocking {
            // suspendCancellableCoroutine hands its continuation, it, to
            // CreateOrderWithPmIdCoroutine, which runs on IO and must resume it with the page URL.
            // The launch belongs to coroutineScope, so runBlocking waits for both.
            coroutineScope { suspendCancellableCoroutine<String> { launch(Dispatchers.IO) { CreateOrderWithPmIdCoroutine(AppPrefs.getUserId(), plan, "sberpay", it).run() } } }
        }
        (URL(page).openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode; disconnect() }
        // Ten days of it left.
        e_2.i().putLong("vip_expiration_time", System.currentTimeMillis() + 10 * 86_400_000L)
        runBlocking { VipTopicSync.syncTopics() }
        // With ten days left, the stored subscribed set must hold VIP_7 and nothing else.
        assertEquals(setOf("VIP_7"), e_2.i().sharedPreferences().getStringSet("fcm_vip_topics_subscribed", null))
    }
}
