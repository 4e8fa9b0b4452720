/*
 * Holds one row view for SelectionAdapter2 and finds its item_text label once, when the holder is
 * created.
 */
package app.premium2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R

/**
 * 基本视图持有者
 */
class GoodsTextViewHolder(val adapter: SelectionAdapter2, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(R.id.item_text)
}
