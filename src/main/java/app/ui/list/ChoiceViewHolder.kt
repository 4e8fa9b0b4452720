package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R.id as IdRes

/** A choice row of an [OptionListAdapter] settings list: its label and the mark of the chosen row. */
class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val value: TextView = itemView.findViewById(IdRes.exo_text)
    val checkMark: View = itemView.findViewById(IdRes.exo_check)
}
