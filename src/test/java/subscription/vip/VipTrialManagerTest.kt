/*
 * Checks, under Robolectric, when VipTrialManager.grantOneHourTrial turns a payment time string
 * into a one-hour VIP expiry and when it leaves the stored expiry alone. Each test starts from
 * prefs emptied once the app's start work is done, then set up by anEligibleFreeUser. The result
 * is read back through the "vip_expiration_time" pref, AppPrefs.isSharedFlagOne and the manager's
 * own fields.
 */
package subscription.vip

import app.async.AppPrefs
import com.bumptech.glide.e_2
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefsReader
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class VipTrialManagerTest {
    /**
     * One hour in milliseconds: the trial length the tests expect.
     */
    private val hour = 3_600_000L

    /** A paid time as the backend writes it ("2025-03-01 10:00:00+00:00"). */
    private fun paidAgo(ms: Long) =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssxxx").format(Instant.ofEpochMilli(System.currentTimeMillis() - ms).atOffset(ZoneOffset.UTC))

    /**
     * The stored expiry in epoch ms; it is 0 when the key is absent, as after a clear, which the
     * tests take as no VIP granted.
     */
    private fun expiry() = PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time")

    @Before
    fun anEligibleFreeUser() {
        // This has to run before the puts below, or start work still running could write over
        // them.
        clearPrefsOnceStarted()
        // Third-party payments on, the trial switched on by Remote Config, a known server clock.
        e_2.i().putBoolean("is_need_3_pay", true)
        e_2.i().putBoolean("ru_vip_trail", true)
        e_2.i().putLong("ntp_offset_ms", 1L)
        // The flag and any expiry job are held outside the prefs, so clearing the prefs alone
        // would carry them over from an earlier test.
        AppPrefs.isSharedFlagOne.value = false
        VipTrialManager.expiryJob?.cancel()
    }

    @Test
    fun aPaymentWithinTheHourGrantsOneHourOfVip() = runBlocking {
        val before = System.currentTimeMillis()
        // A payment 40 minutes old falls inside the hour.
        VipTrialManager.grantOneHourTrial(paidAgo(40 * 60_000L))
        assertTrue(AppPrefs.isSharedFlagOne.value)
        assertTrue(VipTrialManager.isOneHourTrialActive)
        // The expiry must be one hour after some moment during the call, give or take 5 s: with
        // before = 1,000,000 the lower bound is 4,595,000.
        assertTrue(expiry() in before + hour - 5_000..System.currentTimeMillis() + hour + 5_000)
        assertEquals(expiry(), VipTrialManager.trialExpireTime)
    }

    @Test
    fun aPaymentOlderThanAnHourGrantsNothing() = runBlocking {
        // A payment two hours old is outside the hour, so the flag stays false and no expiry is
        // stored.
        VipTrialManager.grantOneHourTrial(paidAgo(2 * hour))
        assertFalse(AppPrefs.isSharedFlagOne.value)
        assertEquals(0L, expiry())
    }

    @Test
    fun theTrialIsGrantedOnceAndNeverOnTopOfVip() = runBlocking {
        VipTrialManager.grantOneHourTrial(paidAgo(60_000L))
        val first = expiry()
        // A second, newer payment must not move the expiry: the trial is granted at most once.
        VipTrialManager.grantOneHourTrial(paidAgo(1_000L))
        assertEquals(first, expiry())

        // Clearing the prefs again and restoring only the two switches removes the first grant's
        // trace, so only the paid VIP 10 hours ahead can block the next grant.
        e_2.i().sharedPreferences().edit().clear().commit()
        e_2.i().putBoolean("is_need_3_pay", true)
        e_2.i().putBoolean("ru_vip_trail", true)
        val paidVip = System.currentTimeMillis() + 10 * hour
        e_2.i().putLong("vip_expiration_time", paidVip)
        VipTrialManager.grantOneHourTrial(paidAgo(60_000L))
        // An existing VIP expiry is neither replaced nor extended, and the grant is not recorded.
        assertEquals(paidVip, expiry())
        assertFalse(e_2.i().getBoolean("ru_trial_vip_granted", false))
    }

    @Test
    fun noTrialWithoutTheBackendsSwitch() = runBlocking {
        // With the switch off, even a payment a minute old grants nothing.
        e_2.i().putBoolean("ru_vip_trail", false)
        VipTrialManager.grantOneHourTrial(paidAgo(60_000L))
        assertEquals(0L, expiry())
    }
}
