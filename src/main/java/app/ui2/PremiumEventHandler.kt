/*
 * Handles three PremiumActivity2 callbacks chosen by kind. Kinds 0 and 1 add an entry to the
 * Bundle passed in, and any other kind stores a ProductInfoItem as the activity's product. Each
 * branch returns Unit.
 */
package app.ui2

import android.os.Bundle
import app.async.ServerState
import com.pack.deeply.words.pages.activity.PremiumActivity2
import com.pack.deeply.words.pages.bean.ProductInfoItem

internal class PremiumEventHandler(
    private val activity: PremiumActivity2,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        val activity = activity

        when (kind) {
            0 -> {
                val b = arg as Bundle
                b.putString("souce", activity.premiumType)
                return Unit
            }

            1 -> {
                val b = arg as Bundle
                // The times value is whatever bucket ServerState.getDurationBucket returns for
                // activity.resumeTime.
                b.putString(
                    "times",
                    ServerState.getDurationBucket(activity.resumeTime),
                )
                return Unit
            }

            else -> {
                val item = arg as ProductInfoItem
                activity.product = item
                return Unit
            }
        }
    }
}
