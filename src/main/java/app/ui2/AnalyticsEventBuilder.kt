/*
 * Fills analytics parameter bundles for the FAQ detail screen and the home screen, chosen by kind.
 * Any other kind hands off to Uc.a. The caller passes the Bundle as params, or the native ad
 * object in the fallback case. target must be the screen that matches kind, or the cast throws
 * ClassCastException. Kinds 0 and 1 change the bundle in place and return Unit.
 */
package app.ui2

import android.os.Bundle
import app.home.HomeFragment
import app.premium.PremiumViewModel
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc
import com.pack.deeply.words.pages.activity.FAQDetailActivity

class AnalyticsEventBuilder(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) : (Any?) -> Any? {
    override fun invoke(params: Any?): Any? {
        when (kind) {
            0 -> {
                val bundle = params as Bundle
                // Kind 0 logs flag as a boolean under "type". Kind 1 turns the same flag into a
                // trigger string instead.
                bundle.putBoolean("type", flag)
                // Maps the FAQ id to the question title that is logged
                val questionName = when ((target as FAQDetailActivity).faqId) {
                    "1" -> "Why is my connection slow?\uff08Slow connection?"
                    "2" -> "Cannot connect &amp; Troubleshooting"
                    "3" -> "I need more servers \uff1f"
                    "4" -> "Is Acme Tunnel free to use\uff1fDo I need to register an account?"
                    "5" -> "Why am I still not a Premium member as it should be?"
                    "6" -> "Problem with payment"
                    "7" -> "Does our product/service support access to specific app lications or websites?"
                    "8" -> "What happens when my subscription expires?"
                    "9" -> "How do I cancel auto-renewal?"
                    "10" -> "How do I request a refund? What is the refund policy?"
                    "11" -> "How many devices can I use simultaneously?"
                    "12" -> "What should I do if I can\\'t connect/use the service?"
                    "13" -> "What should I do if the connection is slow/unstable?"
                    "14" -> "How do I update the product/service to the latest version?"
                    "15" -> "Why are some of my features not working properly?"
                    "16" -> "Does our product/se support access to specific applications or websites?"
                    "17" -> "How do I use our product/service when traveling?"
                    "18" -> "Is it safe to use in a public network environment?"
                    "19" -> "How do I contact customer support?"
                    "20" -> "Do you have a community forum or social media accounts?"
                    else -> "null"
                }
                // A missing or unmapped id is logged as the literal text "null". For example,
                // faqId "21" gives ques_name "null".
                bundle.putString("ques_name", questionName)
            }
            1 -> {
                val bundle = params as Bundle
                bundle.putString("trigger", if (flag) "retry" else "user")
                (target as HomeFragment).vpnViewModel
                // The network type comes from PremiumViewModel's static helper, not from the
                // fragment.
                bundle.putString("network", PremiumViewModel.getNetworkType())
            }
            else -> return Uc.a(flag, target as Uc, params as InMobiNative)
        }
        // Only the fallback branch returns a value other than Unit.
        return Unit
    }
}
