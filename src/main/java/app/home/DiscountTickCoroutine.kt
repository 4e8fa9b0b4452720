/*
 * Shows the discount countdown message in the home summary text, or clears the stored
 * count_down_info when clear is set. If the stored VIP expiry is still later than NTP-corrected
 * time and payStatus is not "8", it stops the countdown timer and cancels the VIP dialog job
 * instead. Exceptions are swallowed, and the finally block updates the discount_tick section even
 * on the early returns.
 */
package app.home

import android.view.View
import app.async.AppPrefs
import app.binding.HomeScreenBinding
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope

class DiscountTickCoroutine(
    private val viewModel: HomeFragment,
    private val clear: Boolean,
    private val msg: String
) {

    suspend fun CoroutineScope.invoke() {
        try {
            val homeBinding = viewModel.binding as? HomeScreenBinding
            if (homeBinding == null) return
            val subText = homeBinding.summarySubText
            if (clear) {
                e_2.i().putString("count_down_info", "")
                return
            }
            val nowWithOffset = System.currentTimeMillis() + AppPrefs.getNtpOffsetMs()
            val expirationTime = e_2.i().getLong("vip_expiration_time", 0L)
            val payStatusInvalid = expirationTime > nowWithOffset && AppPrefs.payStatus != "8"
            if (payStatusInvalid) {
                viewModel.countdownTimer?.stop()
                viewModel.vipDialogJob?.cancel()
                return
            }
            subText.setVisibility(View.GONE)
            subText.setText(msg)
            subText.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
        } finally {
            viewModel.updateSection("discount_tick")
        }
    }
}
