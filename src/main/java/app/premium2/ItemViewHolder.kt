package app.premium2

import app.viewbinding.ProtectItemBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.OptionListAdapter

/**
 * The binding's root must be a ConstraintLayout, or construction throws ClassCastException.
 */
class ItemViewHolder (

    val adapter: OptionListAdapter,
    val binding: ProtectItemBinding

): RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout)
