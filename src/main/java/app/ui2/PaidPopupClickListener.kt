/*
 * Handles two button kinds on the paid popup. Kind 0 checks VIP status against a clock corrected
 * by the NTP offset and opens the next screen. Any other kind starts billing for the selected
 * product and offer, then logs a pay_click event.
 */
package app.ui2

import android.view.View
import app.async.AppPrefs
import app.billing.NetworkProbe
import prefs.PrefsReader
import com.bumptech.glide.e_2
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity

/**
 * Click listener for the buttons of PaidPopupSecondActivity.
 */
class PaidPopupClickListener(private val activity: PaidPopupSecondActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 -> {
                val c = activity
                val currentTimeMillis = System.currentTimeMillis() + (AppPrefs.getNtpOffsetMs())
                val prefs = e_2.i()
                // VIP requires an expiration later than the corrected time and a payStatus other
                // than "8"; openNextScreen receives the negation, so it gets true for non-VIP
                // users.
                val isVip = PrefsReader.readLong(0L, prefs, "vip_expiration_time") > currentTimeMillis && AppPrefs.payStatus != "8"
                c.openNextScreen(!isVip)
            }
            else -> {
                val productDetailsRef = activity.productDetails
                // Billing starts only when both product details and offer details exist; otherwise
                // the click does nothing.
                if(productDetailsRef != null){
                    val offer = activity.offerDetails
                    if(offer != null){
                        activity.billingViewModel.stateLiveData.value = true
                        activity.billingViewModel.createBilling(activity.payInfo.id, PaidPurchaseCoroutine(activity, productDetailsRef, offer))
                        NetworkProbe().run { register("pay_click", PaidPopupEventLambda(activity, 1)); flushLogs() }
                    }
                }
            }
        }
    }
}
