/*
 * Holds the question TextView of an FAQ question row, found once when the holder is created.
 */
package app.premium2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

internal class FaqQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val questionText: TextView = itemView.findViewById(ViewIds.tv_question)
}
