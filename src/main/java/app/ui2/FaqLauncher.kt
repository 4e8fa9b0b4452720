/*
 * While the FAQ activity is STARTED, builds a flow from FaqFlowProducer, passes it through xb.k.g
 * and xb.k.l, and collects it with StateCollector case 3.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.async.FaqFlowProducer
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.FAQPageActivity

class FaqLauncher(private val activity: FAQPageActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            xb.k.l(xb.k.g(FaqFlowProducer(activity, null))).collect(StateCollector(activity, 3))
        }
    }
}
