/*
 * Keeps a device row's binding together with its owning DeviceAdapter, which bind code uses to
 * reach the date formatter.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ProtectItemBinding

class DeviceViewHolder(val adapter: DeviceAdapter, val binding: ProtectItemBinding) : RecyclerView.ViewHolder(binding.root)
