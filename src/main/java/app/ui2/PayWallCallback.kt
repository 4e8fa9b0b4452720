/*
 * Handles paywall results by kind. Kind 0 reads the argument as a Boolean and, when it is true,
 * opens MainActivity and finishes the paywall. Any other kind stores the argument as the selected
 * product.
 */
package app.ui2

import android.content.Intent
import com.pack.deeply.words.pages.activity.MainActivity
import com.pack.deeply.words.pages.activity.PayWallActivity
import com.pack.deeply.words.pages.bean.ProductInfoItem

class PayWallCallback(
    private val activity: PayWallActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        if (kind == 0) {
            if (arg as Boolean) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        } else {
            activity.selectedProduct = arg as ProductInfoItem
        }
    }
}
