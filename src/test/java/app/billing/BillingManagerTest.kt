/*
 * Checks that restoring subscriptions with nothing bought reports none and grants nothing. Setup
 * drops any cached billing client and last purchase, so the restore builds a new client through
 * the factory. The factory is set to return a client for an unpaid store. Prefs are cleared and
 * the VIP flag is reset first.
 */
package app.billing

import app.async.AppPrefs
import com.bumptech.glide.e_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playstore.PlayStoreBilling
import playstore.UnpaidBillingClient
import prefs.PrefsReader
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    @Before
    fun aStoreWhereNothingWasBought() {
        BillingManager.billingClient = null
        BillingManager.lastPurchase = null
        PlayStoreBilling.clientFactory = { _, listener -> UnpaidBillingClient(listener) }
        clearPrefsOnceStarted()
        AppPrefs.isSharedFlagOne.value = false
    }

    @Test
    fun aRestoreWithNothingToRestoreFindsNoSubscription() = runBlocking {
        assertFalse(BillingManager.restoreSubscriptions())
        assertFalse(AppPrefs.isSharedFlagOne.value)
        // No VIP expiry was written; it reads back as the default 0.
        assertEquals(0L, PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time"))
    }
}
