/*
 * Wraps a ContentLoadTask binding and uses its root as the item view.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.work.ContentLoadTask

class ItemViewHolder2(val binding: ContentLoadTask) : RecyclerView.ViewHolder(binding.root)
