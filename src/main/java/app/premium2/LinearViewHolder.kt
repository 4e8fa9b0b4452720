/*
 * Keeps a SettingsHolder binding together with the ServerListAdapter that owns the row.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsHolder

class LinearViewHolder(val owner:ServerListAdapter, val binding: SettingsHolder) : RecyclerView.ViewHolder(binding.getRoot())
