package start

import com.bumptech.glide.e_2

/**
 * Empties the app's prefs for a test once the started app has stored what its start measures in
 * the background ([stored]: the server-clock offset, and the country check where a test needs
 * it), which would otherwise land on the test's own values. A class with several such tests
 * empties the prefs again after each, so the next test's start is waited for as well.
 */
fun clearPrefsOnceStarted(vararg stored: String = arrayOf("ntp_offset_ms")) {
    val prefs = e_2.i().sharedPreferences()
    val deadline = System.currentTimeMillis() + 20_000
    while (!stored.all { prefs.contains(it) } && System.currentTimeMillis() < deadline) Thread.sleep(10)
    prefs.edit().clear().commit()
}
