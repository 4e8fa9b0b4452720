/*
 * The item view is the root of the given FrameLayout's view hierarchy, not necessarily the
 * FrameLayout itself.
 */
package app.premium2

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class FrameViewHolder(val binding: FrameLayout) : RecyclerView.ViewHolder(binding.getRootView())
