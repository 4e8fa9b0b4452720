/*
 * Fills an analytics Bundle. Index 0 puts premiumType under the key "souce". Any other index puts
 * the duration bucket for resumeTime under "times".
 */
package app.ui2

import android.os.Bundle
import app.async.ServerState
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity

class PremiumSimpleEventBundle(private val activity: PremiumSimpleActivity, private val index: Int) : Function1<Bundle, Unit> {
    override fun invoke(p1: Bundle) {
        when(index){
            0 -> p1.putString("souce",activity.premiumType)
            else -> p1.putString("times", ServerState.getDurationBucket(activity.resumeTime))
        }
    }
}
