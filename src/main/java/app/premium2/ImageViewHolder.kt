/*
 * Row holder whose entire item view is one AppCompatImageView.
 */
package app.premium2

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(val icon: AppCompatImageView) : RecyclerView.ViewHolder(icon)
