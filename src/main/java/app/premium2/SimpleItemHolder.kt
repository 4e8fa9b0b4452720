/*
 * Wraps an icon-row binding, using rowLayout as the item view.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding

class SimpleItemHolder(val itemViewBinding: IconRowBinding) : RecyclerView.ViewHolder(itemViewBinding.rowLayout)
