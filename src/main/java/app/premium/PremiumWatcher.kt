/*
 * Decides whether to keep publishing premium offers, using a status string and the time of day.
 * run first fills status through StringWaiter, then loops once a minute while the status is "buy",
 * or is "trial" within 48 hours of the stored free premium end time. Each pass emits either the
 * owner's defaultCode to BillingState.defaultOffer, or the status and server list to
 * BillingState.offers.
 */
package app.premium

import app.async.AppPrefs
import app.billing.BillingState
import com.bumptech.glide.e_2
import prefs.PrefsReader
import java.time.LocalTime
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class PremiumWatcher(
    private val status: Ref.ObjectRef<String>,
    private val owner: PremiumViewModel,
) {
    suspend fun run() {
        // If StringWaiter takes longer than 10 s, withTimeout throws TimeoutCancellationException
        // and run ends before any watching.
        withTimeout(10000) { StringWaiter(status, owner)(this) }
        val flag = when (status.element) {
            "trial" -> if (PrefsReader.readLong(-1L, e_2.i(), "free_premium_hub_end_time") != -1L) {
                // Gives the elapsed seconds since the end time. For example, 50 hours past gives
                // 180000 s, then 50 h, which is not under 48, so there is no watching. A future
                // end time gives a negative value, which passes the check.
                val seconds = (System.currentTimeMillis() - e_2.i().getLong("free_premium_hub_end_time", -1L)) / 1000
                // Keep watching only within 48 hours after the free premium end time
                seconds / 60 / 60 < 48
            } else {
                true
            }

            "buy" -> true
            else -> false
        }

        // flag is never reassigned, so the loop ends only through the return below or by
        // cancellation.
        while (flag) {
            val target = LocalTime.of(22, 0)
            val limit = LocalTime.of(7, 0)
            val now = LocalTime.now()

            // Night window: between 22:00 and 07:00
            if (now.isAfter(target) && now.isBefore(LocalTime.MAX) || now.isBefore(limit)) {
                if (isVipActive()) {
                    BillingState.defaultOffer.emit(owner.defaultCode)
                } else {
                    // While a load job is active, the loop retries after one second; continue
                    // skips the one-minute wait at the bottom.
                    val job = BillingState.loadJob
                    if (job != null && job.isActive) {
                        delay(1000)
                        continue
                    }
                    publishOffers()
                }
            } else {
                val job = BillingState.loadJob
                if (job != null && job.isActive) {
                    delay(1000)
                    continue
                }
                // Outside the night window only "trial" keeps watching; a "buy" status returns at
                // its first daytime pass.
                if (status.element != "trial") return

                // With no active trial and freePremiumHubTime at -1, or with VIP active, only the
                // default code is emitted.
                if (!owner.isTrialActive && AppPrefs.freePremiumHubTime == -1L) {
                    BillingState.defaultOffer.emit(owner.defaultCode)
                } else if (isVipActive()) {
                    BillingState.defaultOffer.emit(owner.defaultCode)
                } else {
                    publishOffers()
                }
            }

            delay(60000)
        }
    }

    /**
     * VIP is active when the stored vip_expiration_time (0 if absent) is later than the current
     * time shifted by the NTP offset.
     */
    private fun isVipActive(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val now = AppPrefs.getNtpOffsetMs() + currentTimeMillis
        return PrefsReader.readLong(0L, e_2.i(), "vip_expiration_time") > now
    }

    /**
     * A null server list falls back to the default code.
     */
    private suspend fun publishOffers() {
        val list = PremiumViewModel.getVideoServers()
        if (list == null) {
            BillingState.defaultOffer.emit(owner.defaultCode)
        } else {
            BillingState.offers.emit(status.element to list)
        }
    }
}
