/*
 * Holds an icon row binding so adapters can reach its views.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding

class BindingHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)
