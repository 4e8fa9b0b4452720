/*
 * Holds the question TextView of a search result row, found once by tv_search_question at
 * creation.
 */
package app.premium2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

internal class SearchQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val questionText: TextView = itemView.findViewById(ViewIds.tv_search_question)
}
