package listeners

import com.pack.deeply.words.pages.bean.FAQItem

/**
 * Called by FAQPageActivity when it opens, with every FAQ item. The items are built in code and
 * the tree keeps no cache of FAQ pages, so there is nothing older to let go of.
 */
object FaqMemoryHelper {
    suspend fun trimOldPages(faqsToTrim: List<FAQItem>) = Unit
}
