/*
 * Checks RegionChecks and countryLockCheck against values stored in the prefs. The prefs are
 * cleared before each test, so no region from another test leaks in.
 */
package app.telsalia

import com.bumptech.glide.e_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.clearPrefsOnceStarted

@RunWith(RobolectricTestRunner::class)
class RegionChecksTest {
    private val prefs get() = e_2.i()

    @Before
    fun emptyStore() = clearPrefsOnceStarted()

    @Test
    fun anyOneStoredSourceSayingCnMakesTheChinaRegion() {
        // With nothing stored, the region is not China.
        assertFalse(RegionChecks.isChinaRegion())
        // A single lower-case cn, here in user_ip_location alone, is enough.
        prefs.putString("user_ip_location", "cn")
        assertTrue(RegionChecks.isChinaRegion())
    }

    @Test
    fun oneRestrictedSourceLocksTheCountryForGood() = runBlocking {
        // A restricted store location locks the country and stores "YES" under
        // is_locked_countries.
        prefs.putString("user_store_location", "RU")
        assertTrue(countryLockCheck())
        assertEquals("YES", prefs.getString("is_locked_countries", ""))
        // A later unrestricted NL does not undo the lock, because the stored "YES" stays.
        prefs.putString("user_store_location", "NL")
        assertTrue(countryLockCheck())
        assertTrue(RegionChecks.isCountryLocked)
    }
}
