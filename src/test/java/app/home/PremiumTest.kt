package app.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.AdDisplayManager
import app.async.AppPrefs
import app.billing.BillingManager
import app.dialogs.MultiModeDialog
import app.network.NodeStore
import backend.StandInBackend
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.e_2
import com.google.android.material.tabs.TabLayout
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.LaunchActivity
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PaySuccessPageActivity
import com.pack.deeply.words.pages.activity.PremiumActivity2
import com.pack.deeply.words.pages.activity.PremiumSuccessActivity
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playstore.PlayStoreBilling
import playstore.UnpaidBillingClient
import prefs.PrefsReader
import start.show
import start.tap
import subscription.vip.VipTrialManager

/** A new user's premium paths from the launcher, with the stand-in backend and Play Store. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val backend = StandInBackend().start()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val day = 86_400_000L

    /** The user's Play account; the paying store adds what the user buys. */
    private val bought = mutableListOf<Purchase>()

    /** The Play Store of a user who pays: a purchase flow buys the product on the account. */
    private class PayingStore(private val buyer: PurchasesUpdatedListener, private val bought: MutableList<Purchase>) :
        UnpaidBillingClient(buyer) {
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            bought += purchase((params.zzk().single() as BillingFlowParams.ProductDetailsParams).zza().productId, false)
            buyer.onPurchasesUpdated(ok, bought.toMutableList())
            return ok
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, bought.toList())

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(ok)
    }

    @Before
    fun aNewUser() {
        System.setProperty("backend.url", backend.url)
        System.setProperty("ntp.port", backend.url.substringAfterLast(':'))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "premium-device")
        e_2.i().sharedPreferences().edit().clear().commit()
        AppPrefs.isSharedFlagOne.value = false
    }

    @After
    fun stop() {
        PlayStoreBilling.clientFactory = { _, listener -> UnpaidBillingClient(listener) }
        BillingManager.billingClient = null
        // Nothing of this user (its token, VIP time, the nodes this backend served) outlives the test.
        e_2.i().sharedPreferences().edit().clear().commit()
        NodeStore.cacheEntries.clear()
        backend.stop()
        System.clearProperty("backend.url")
        System.clearProperty("ntp.port")
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("waited 30 s", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /** The next screen started of [screen]'s class. */
    private fun started(screen: Class<*>): Intent {
        var next: Intent? = null
        idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }?.also { next = it } != null }
        return next!!
    }

    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun vipExpiry() = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time")

    /** The user's store takes payments: the one the app connected to at start-up is dropped once its product query is done. */
    private fun payingStore() {
        PlayStoreBilling.clientFactory = { _, listener -> PayingStore(listener, bought) }
        idleUntil { BillingManager.cachedProducts != null }
        BillingManager.billingClient = null
    }

    /** The launcher's way to the main screen. */
    private fun launch(): MainActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup()
        return Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup().get()
    }

    /** The main screen's premium tab, once it lists the plans. */
    private fun premiumTab(): Pair<MainActivity, RecyclerView> {
        val main = launch()
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(1)!!.select()
        idleUntil { main.findViewById<RecyclerView>(R.id.premiumList)?.childCount == 2 }
        return main to main.findViewById(R.id.premiumList)
    }

    @Test
    fun thePremiumTabListsTheConfigsPlansAndAnUnpaidPurchaseEndsWithTheFailureMessage() {
        val (main, plans) = premiumTab()
        // The config's offers (year, then month) at the prices the store describes.
        assertTrue(texts(plans.getChildAt(0)).contains("$27.99"))
        assertTrue(texts(plans.getChildAt(1)).contains("$2.49"))
        assertTrue(main.findViewById<View>(R.id.premiumContinue).performClick())
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.purchase_failed_error, "item unavailable"), ShadowToast.getTextOfLatestToast())
        assertEquals(false, (main.supportFragmentManager.findFragmentByTag("premium") as PremiumFragment2).premiumViewModel.loadingLive.value)
        assertEquals(0L, vipExpiry())
    }

    @Test
    fun aPaidPurchaseIsVerifiedAtTheBackendAndMakesTheUserVip() {
        payingStore()
        val (main, plans) = premiumTab()
        assertTrue(tap(plans.getChildAt(1)))
        // The picked plan's row is drawn selected, the other not.
        idleUntil { plans.getChildAt(1).isSelected }
        assertTrue(!plans.getChildAt(0).isSelected)
        show("premium-plans", main.window.decorView)
        assertTrue(main.findViewById<View>(R.id.premiumContinue).performClick())
        started(PremiumSuccessActivity::class.java)
        idleUntil { vipExpiry() > 0L }
        // The backend's expiry for the month bought.
        assertTrue(vipExpiry() - System.currentTimeMillis() in 29 * day..31 * day)
    }

    @Test
    fun aRestoreGoesThroughTheBackend() {
        payingStore()
        val (main, _) = premiumTab()
        // A year bought on this Play account before (on another device).
        bought += purchase("vip_year_a", true)
        assertTrue(main.findViewById<View>(R.id.premium_restore_tv).performClick())
        started(PremiumSuccessActivity::class.java)
        assertEquals(app.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast())
        assertTrue(vipExpiry() - System.currentTimeMillis() in 364 * day..366 * day)
    }

    @Test
    fun aThirdPartyOrderIsPolledUntilItIsPaid() {
        // Third-party payments on: the stored setting that turns them on whatever the country.
        e_2.i().putBoolean("is_need_3_pay", true)
        val main = launch()
        main.findViewById<TabLayout>(R.id.main_bottom).getTabAt(3)!!.select()
        idleUntil { main.findViewById<View>(R.id.upgrade_now_btn)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.upgrade_now_btn).performClick())
        val pay = Robolectric.buildActivity(PremiumActivity2::class.java, started(PremiumActivity2::class.java)).setup()
        val plans = pay.get().findViewById<ListView>(R.id.goodsList)
        idleUntil { plans.childCount == 2 }
        assertTrue(plans.getChildAt(0).performClick())
        assertTrue(pay.get().findViewById<View>(R.id.premiumContinue).performClick())
        // The order's pay page opens; the user pays there and comes back.
        var page: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { page = it } != null }
        val url = page!!.dataString!!
        assertTrue(url, url.startsWith(backend.url + "/pay/"))
        (URL(url).openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode; disconnect() }
        // Back on the pay screen: the app's lifecycle tracker (registered with the first application
        // of this test JVM) hears it resume.
        AdDisplayManager.getState().onActivityResumed(pay.get())
        val query = Robolectric.buildActivity(QueryOrderStatueActivity::class.java, started(QueryOrderStatueActivity::class.java)).setup()
        val success = Robolectric.buildActivity(PaySuccessPageActivity::class.java, started(PaySuccessPageActivity::class.java)).setup().get()
        show("pay-success", success.window.decorView)
        assertTrue(tap(success.findViewById(R.id.skipBtn)))
        assertTrue(success.isFinishing)
        assertTrue(query.get().isFinishing)
        // The paid month, as the backend answers the user's info (this new user may hold the hour's trial before).
        idleUntil { vipExpiry() - System.currentTimeMillis() > 29 * day }
        assertTrue(vipExpiry() - System.currentTimeMillis() < 31 * day)
    }

    @Test
    fun aNewUserWithThirdPartyPaymentsGetsAnHourOfVipAndItsPromptOnHome() {
        e_2.i().putBoolean("is_need_3_pay", true)
        launch()
        // The trial switch comes with the start's Remote Config; the user's info then grants the hour.
        idleUntil { VipTrialManager.isOneHourTrialActive }
        assertTrue(vipExpiry() - System.currentTimeMillis() in 59 * 60_000L..61 * 60_000L)
        // Home tells of it once, when it next loads.
        launch()
        idleUntil { (ShadowDialog.getLatestDialog() as? MultiModeDialog)?.isShowing == true }
    }

    companion object {
        /** A subscription purchase of [productId] as the store reports it. */
        fun purchase(productId: String, acknowledged: Boolean) = Purchase(
            """{"orderId":"GPA.0000-$productId","packageName":"com.pack.deeply.words","productId":"$productId","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token-$productId","acknowledged":$acknowledged,"autoRenewing":true}""",
            "",
        )
    }
}
