/*
 * Holds one RecyclerView row built on a FiveTextBinding root, keeping that binding and a
 * PremiumAdapter as listener.
 */
package app.premium2

import app.binding.FiveTextBinding
import androidx.recyclerview.widget.RecyclerView

class PayWallViewHolder(
    val listener: PremiumAdapter,
    val itemViewBinding: FiveTextBinding
) : RecyclerView.ViewHolder(itemViewBinding.root)
