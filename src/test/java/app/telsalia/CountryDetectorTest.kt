/*
 * Checks CountryDetector's code normalisation and its cache in the device_country_cache
 * preferences. The cache keeps the country under iso2, its source under src and its write time
 * under ts.
 */
package app.telsalia

import com.pack.deeply.words.app.SoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.awaitStartWork

@RunWith(RobolectricTestRunner::class)
class CountryDetectorTest {
    private val app = RuntimeEnvironment.getApplication() as SoApplication
    private val cache = app.getSharedPreferences("device_country_cache", 0)

    @Test
    fun codesAreTrimmedUppercasedAndCheckedAgainstTheKnownCountries() {
        // Surrounding spaces are trimmed and the letters upper-cased; ZZ and QQ are refused as
        // unknown countries.
        assertEquals("GB", CountryDetector.normalizeCountryCode(" gb "))
        assertNull(CountryDetector.normalizeCountryCode("ZZ"))
        assertNull(CountryDetector.normalizeCountryCode("QQ"))
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun aWeekOldCacheAnswersAndAnOlderOneIsDetectedAgain() {
        // The start detects the country too, into the same cache.
        awaitStartWork()
        // commit() writes synchronously, so detectCountry reads JP with a ts one day (86,400,000
        // ms) old.
        cache.edit().putString("iso2", "JP").putString("src", "SIM").putLong("ts", System.currentTimeMillis() - 86_400_000L).commit()
        // A one-day-old entry is within a week, so it answers from the cache.
        assertEquals(CountryResult("JP", DispatchTarget.CACHE), CountryDetector.detectCountry(app))
        // An eight-day-old ts is past a week, so detection falls through to the fr-rFR locale set
        // by @Config.
        cache.edit().putLong("ts", System.currentTimeMillis() - 8 * 86_400_000L).commit()
        assertEquals(CountryResult("FR", DispatchTarget.CONTEXT_LOCALE), CountryDetector.detectCountry(app))
        // The fresh result replaces the cached JP.
        assertEquals("FR", cache.getString("iso2", null))
    }
}
