/*
 * Kind 0 stores the value as the fragment's selected product; any other kind puts a times duration
 * bucket, computed from viewStartMillis, into the given Bundle.
 */
package app.home

import android.os.Bundle
import app.async.ServerState
import com.pack.deeply.words.pages.bean.ProductInfoItem

class SelectedItemSetter(
    private val owner: PremiumFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.product = value as ProductInfoItem
            else -> {
                val bundle = value as Bundle
                bundle.putString("times", ServerState.getDurationBucket(owner.viewStartMillis))
            }
        }
    }
}
