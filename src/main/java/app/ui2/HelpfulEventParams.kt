package app.ui2

import android.os.Bundle
import com.pack.deeply.words.pages.activity.FAQDetailActivity

/**
 * Fills the "helpful" event of an FAQ answer: the rated question's id and whether the answer
 * helped. Kind 0 is the only kind the FAQ detail screen uses.
 */
class HelpfulEventParams(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val activity: FAQDetailActivity,
    private val helpful: Boolean
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("faq_id", activity.faqId)
        bundle.putBoolean("helpful", helpful)
    }
}
