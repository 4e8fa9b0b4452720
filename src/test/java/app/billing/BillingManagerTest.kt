package app.billing

import android.app.Activity
import android.os.Looper
import app.async.AppPrefs
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playstore.PlayStoreBilling
import playstore.UnpaidBillingClient
import prefs.PrefsReader

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    /** A yearly subscription as the store describes it. */
    private val product: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance(
            """{"productId":"vip_year_a","type":"subs","title":"VIP","name":"VIP","description":"","subscriptionOfferDetails":[{"basePlanId":"vip-year","offerId":"year30off","offerIdToken":"offer-1","pricingPhases":[{"priceAmountMicros":29990000,"priceCurrencyCode":"USD","formattedPrice":"$29.99","billingPeriod":"P1Y","recurrenceMode":1,"billingCycleCount":0}],"offerTags":[]}]}""",
        )

    @Before
    fun aStoreWhereNothingWasBought() {
        BillingManager.billingClient = null
        BillingManager.lastPurchase = null
        PlayStoreBilling.clientFactory = { _, listener -> UnpaidBillingClient(listener) }
        e_2.i().sharedPreferences().edit().clear().commit()
        AppPrefs.isSharedFlagOne.value = false
    }

    @Test
    fun aPurchaseTheStoreAnswersUnpaidLeavesTheUserFree() {
        val answers = mutableListOf<Triple<Boolean, Int, Any?>>()
        BillingManager.purchaseCallback = { ok, code, purchase -> answers += Triple(ok, code, purchase) }
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // The purchase flow opens on the main thread, so it runs elsewhere while the main looper turns.
        val flow = GlobalScope.async(Dispatchers.IO) {
            BillingManager.launchNewPurchase(activity, product, product.subscriptionOfferDetails!!.single())
        }
        while (!flow.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, runBlocking { flow.await() }.responseCode)
        assertEquals(listOf(Triple(false, BillingResponseCode.ITEM_UNAVAILABLE, null)), answers)
        assertFalse(runBlocking { BillingManager.queryActiveSubscription("normal") })
        assertFalse(AppPrefs.isSharedFlagOne.value)
        assertEquals(0L, PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time"))
    }

    @Test
    fun aRestoreWithNothingToRestoreFindsNoSubscription() = runBlocking {
        assertFalse(BillingManager.restoreSubscriptions())
        assertFalse(AppPrefs.isSharedFlagOne.value)
        assertEquals(0L, PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time"))
    }
}
