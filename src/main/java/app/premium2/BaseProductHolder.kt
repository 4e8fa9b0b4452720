/*
 * Pairs a FiveTextBinding's root view with a PremiumAdapter2 reference and exposes the binding for
 * later use.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.binding.FiveTextBinding

internal class BaseProductHolder(
    val adapter: PremiumAdapter2,
    itemViewBinding: FiveTextBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {
    val binding = itemViewBinding
}
