/*
 * Fills an analytics bundle with the FAQ item's question and a source label: any nonzero flag
 * gives "ques_list" and zero gives "search".
 */
package app.ui2

import android.os.Bundle
import com.pack.deeply.words.pages.bean.FAQItem

class FaqQuestionEventTracker(
    private val item: FAQItem,
    private val flag: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        if (flag != 0) {
            bundle.putString("ques_name", item.question)
            bundle.putString("source", "ques_list")
        } else {
            bundle.putString("ques_name", item.question)
            bundle.putString("source", "search")
        }
    }
}
