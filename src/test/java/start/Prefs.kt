package start

import com.bumptech.glide.e_2

/**
 * Empties the app's prefs for a test once the started app has stored its server-clock offset:
 * SoApplication measures it in the background at each start, and it would otherwise land on a
 * test's own offset.
 */
fun clearPrefsOnceStarted() {
    val prefs = e_2.i().sharedPreferences()
    val deadline = System.currentTimeMillis() + 10_000
    while (!prefs.contains("ntp_offset_ms") && System.currentTimeMillis() < deadline) Thread.sleep(10)
    prefs.edit().clear().commit()
}
