/*
 * Callback with two roles for the paid popup. Kind 0 shows or hides the loading dialog according
 * to a Boolean. Other kinds add SKU id, price type, period and source fields to an event Bundle.
 */
package app.ui2

import android.os.Bundle
import app.network.RemoteConfigUtils
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity

class PaidPopupEventLambda(private val activity: PaidPopupSecondActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind){
            0 -> {
                if (p1 as Boolean) activity.loadingDialog.show() else activity.loadingDialog.dismiss()
            }
            else -> {
                // The Bundle is filled in place, so the caller's own instance receives these keys;
                // sourcepage and source get the same value.
                val bundlePayInfo = p1 as Bundle
                bundlePayInfo.putString("skuid", activity.payInfo.id)
                bundlePayInfo.putString(
                    "skutype", RemoteConfigUtils.priceType(
                        activity.payInfo.offer
                    )
                )
                bundlePayInfo.putString(
                    "period", RemoteConfigUtils.periodUnit(
                        activity.payInfo.plan
                    )
                )
                bundlePayInfo.putString("sourcepage", "cold_promp2")
                bundlePayInfo.putString("source", "cold_promp2")
            }
        }
    }

}
