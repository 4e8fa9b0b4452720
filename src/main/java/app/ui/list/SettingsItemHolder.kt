package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R.id as IdRes

/** A row of a [FaqListAdapter] settings list of [target]: title, optional subtitle and icon. */
class SettingsItemHolder(val target: DispatchTarget, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(IdRes.exo_main_text)
    val subtitleText: TextView = itemView.findViewById(IdRes.exo_sub_text)
    val iconImage: ImageView = itemView.findViewById(IdRes.exo_icon)
}
