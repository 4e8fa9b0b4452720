/*
 * Same shape: an icon-row binding whose rowLayout is the item view.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding

class SimpleItemViewHolder(val itemViewBinding: IconRowBinding): RecyclerView.ViewHolder(itemViewBinding.rowLayout)
