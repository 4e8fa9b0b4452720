/*
 * Holds an IconTextBinding and gives its root view to RecyclerView.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding

class BindingViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
