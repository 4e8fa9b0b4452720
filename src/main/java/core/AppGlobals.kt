package core

import app.async.AppPrefs
import app.telsalia.CountryDetector
import com.pack.deeply.words.app.SoApplication

/** App-wide values read where no context is at hand. */
object AppGlobals {
    /** The device's country, as CountryDetector works it out (cached for a week). */
    fun countryIso(): String = CountryDetector.detectCountry(SoApplication.instance).iso2

    /** Network time minus local time in ms (the stored NTP offset), 0 until it is measured. */
    fun timeOffset(): Long = AppPrefs.getNtpOffsetMs()
}
