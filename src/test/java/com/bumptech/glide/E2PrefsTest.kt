package com.bumptech.glide

import app.stats.AdLogger
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class E2PrefsTest {
    private val prefs get() = e_2.i()

    @Before
    fun emptyStore() {
        clearPrefsOnceStarted()
    }

    @Test
    fun vipExpiryIsJudgedOnTheServerClockAndPayStatus8NeverCounts() {
        prefs.putLong("vip_expiration_time", System.currentTimeMillis() + 60_000L)
        assertTrue(e_2.o())
        // The server is two minutes ahead: the VIP time has run out there.
        prefs.putLong("ntp_offset_ms", 120_000L)
        assertFalse(e_2.o())
        prefs.putLong("ntp_offset_ms", 0L)
        prefs.j("pay_status", "8")
        assertFalse(e_2.o())
    }

    @Test
    fun dailyShowLimitCountsTheShownAdsUnlessAdsAreSwitchedOff() {
        // is_need_ad unset reads as true: the limit applies from the 20th show of the day.
        repeat(19) { AdLogger.onAdShown() }
        assertFalse(e_2.p())
        AdLogger.onAdShown()
        assertTrue(e_2.p())
        prefs.sharedPreferences().edit().clear().commit()
        prefs.putBoolean("is_need_ad", false)
        assertTrue(e_2.p())
    }
}
