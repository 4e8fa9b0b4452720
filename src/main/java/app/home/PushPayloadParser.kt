package app.home

import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.telsalia.CountdownTimer
import com.google.gson.Gson
import com.pack.deeply.words.pages.bean.PayInfo
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reads the etc/push payload: starts the countdown from "etc" and shows the
 * discount label computed from the "push" pay infos.
 */
internal class PushPayloadParser(private val payload: String, private val owner: HomeFragment,) {
    suspend fun run() {
        // Invalid payload JSON throws here; unlike the push array, it is not caught.
        val jo = JSONObject(payload)
        // optLong yields 0 when "etc" is missing or not a number.
        val etc = jo.optLong("etc")
        // ExpiryWatchJob: start countdown timer + expiry watcher.
        owner.countdownTimer = CountdownTimer(owner)
        // The previous countdown job is cancelled so only the new timer runs.
        owner.vipDialogJob?.cancel()
        owner.vipDialogJob = owner.lifecycleScope.launch {
            ExpiryWatchJob(etc, owner).run()
        }

        // BillingManager.maxDiscountPercent: calculate local discount.
        val pushPayInfos: List<PayInfo> = try {
            // A missing "push" key or an empty array skips parsing; malformed JSON also gives an
            // empty list.
            val pushJson = jo.optString("push", "[]")
            if (pushJson.isNotEmpty() && pushJson != "[]") {
                Gson().fromJson(pushJson, Array<PayInfo>::class.java).toList()
            } else emptyList()
        } catch (_: Exception) { emptyList() }
        val discountLabel = BillingManager
            .maxDiscountPercent(BillingManager.productList, pushPayInfos)
        owner.binding?.summaryText?.setText(discountLabel)
    }
}
