/*
 * Holds an OptionListAdapter and a ProtectItemBinding in a RecyclerView holder whose item view is
 * the binding's root.
 */
package app.premium2

import app.layout.ProtectItemBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.OptionListAdapter

class ItemViewHolder (

    val adapter: OptionListAdapter,
    val binding: ProtectItemBinding

): RecyclerView.ViewHolder(binding.root)
