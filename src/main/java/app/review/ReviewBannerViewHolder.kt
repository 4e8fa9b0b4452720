/*
 * Caches the content and user-name TextViews of one banner row, found once when the holder is
 * created, so binding needs no lookups.
 */
package app.review

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R

class ReviewBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val contentView: TextView = itemView.findViewById<TextView>(R.id.tvContent)
    val userNameView: TextView = itemView.findViewById<TextView>(R.id.tvUserName)
}
