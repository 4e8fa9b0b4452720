/*
 * On the first run only, this clears app_is_first_open and then dispatches an empty first_open
 * event five times, ten seconds apart.
 */
package app.billing

import com.bumptech.glide.e_2
import kotlinx.coroutines.delay

suspend fun firstOpenEventJob() {
    val isFirstOpen = e_2.i().b("app_is_first_open", true)
    if (!isFirstOpen) return

    // The flag is cleared before anything is sent, so a cancelled job does not send again on a
    // later run.
    e_2.i().f("app_is_first_open", false)
    repeat(5) {
        val analytics = NetworkProbe()
        analytics.register("first_open") {
        }
        analytics.dispatch(NetworkProbe.remoteSink)
        delay(10_000)
    }
}
