package app.async

import com.bumptech.glide.e_2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class VipExpiryTest {
    @Before
    fun clearPrefs() {
        clearPrefsOnceStarted()
    }

    @Test
    fun vipRunsOutOnTheServersClockNotTheDevices() {
        val inAMinute = System.currentTimeMillis() + 60_000L
        assertTrue(NetUtils.checkVipExpiration(inAMinute))
        assertTrue(AppPrefs.isSharedFlagOne.value)

        // The device clock is two minutes behind the server's: the minute left has already gone.
        e_2.i().putLong("ntp_offset_ms", 120_000L)
        assertFalse(NetUtils.checkVipExpiration(inAMinute))
        assertFalse(AppPrefs.isSharedFlagOne.value)

        // Two minutes ahead: an expiry a minute ago by the device is still a minute away.
        e_2.i().putLong("ntp_offset_ms", -120_000L)
        assertTrue(NetUtils.checkVipExpiration(System.currentTimeMillis() - 60_000L))
    }
}
