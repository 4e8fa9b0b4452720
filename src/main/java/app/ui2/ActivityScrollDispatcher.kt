/*
 * Forwards horizontal scroll offsets to one of two activities, chosen by a type number fixed at
 * construction.
 */
package app.ui2

import android.view.View
import com.pack.deeply.words.base.BaseActivity
import com.pack.deeply.words.pages.activity.PayWallActivity
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity

class ActivityScrollDispatcher(
    private val activity: BaseActivity<*>,
    private val callTypeNumber: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Type 0 casts to the paywall screen and any other value to the paid popup; a mismatched
        // activity throws ClassCastException. Only scrollX is passed on.
        when (callTypeNumber) {
            0 -> (activity as PayWallActivity).updateBannerTranslation(scrollX)
            else -> (activity as PremiumPaidPopupActivity).setTranslation(scrollX)
        }
    }
}
