/*
 * Handles a tap on an FAQ item by logging a ques_click event tagged 1 or 0, then opening
 * FAQDetailActivity with the item's id and category. The two branches are identical apart from
 * that tag.
 */
package app.ui2

import android.content.Intent
import app.billing.NetworkProbe
import com.pack.deeply.words.pages.activity.FAQDetailActivity
import com.pack.deeply.words.pages.activity.FAQPageActivity
import com.pack.deeply.words.pages.bean.FAQItem

/**
 * The index selects only the tag passed to FaqQuestionEventTracker, and any index other than 0
 * uses tag 0.
 */
class FaqItemClickLambda(
    private val activity: FAQPageActivity,
    private val index: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (index) {
            0 ->  (p1 as FAQItem).let { item ->
                NetworkProbe().apply { register("ques_click", FaqQuestionEventTracker(item, 1)) }.flushLogs()
                activity.startActivity(Intent(activity, FAQDetailActivity::class.java)
                    .putExtra("faq_id", item.id).putExtra("type", item.category))
            }
            else ->  (p1 as FAQItem).let { item ->
                NetworkProbe().apply { register("ques_click", FaqQuestionEventTracker(item, 0)) }.flushLogs()
                activity.startActivity(Intent(activity, FAQDetailActivity::class.java)
                    .putExtra("faq_id", item.id).putExtra("type", item.category))
            }
        }
    }
}
