/*
 * Tells ListAdapter how to diff rule items so only changed rows update.
 */
package app.premium2

import androidx.recyclerview.widget.DiffUtil
import com.pack.deeply.words.pages.bean.RuleItemInfo

class RuleItemDiffCallback : DiffUtil.ItemCallback<RuleItemInfo>() {

    override fun areItemsTheSame(oldItem: RuleItemInfo, newItem: RuleItemInfo): Boolean {
        // Rows with equal package names count as one item, updated in place.
        return oldItem.packageName == newItem.packageName
    }

    override fun areContentsTheSame(oldItem: RuleItemInfo, newItem: RuleItemInfo): Boolean {
        return oldItem == newItem
    }

}
