/*
 * Holds one expandable category row: a title, an expand icon and a nested question list. The
 * list's adapter is created empty and attached once in init, so binding code only has to replace
 * the adapter's items.
 */
package app.premium2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView = itemView.findViewById<TextView>(ViewIds.tv_category_title)
    val expandIcon = itemView.findViewById<ImageView>(ViewIds.iv_expand)
    val questionList = itemView.findViewById<RecyclerView>(ViewIds.rv_questions)
    val questionAdapter = MultiViewAdapter(0).apply { items = emptyList<Any>() }

    init {
        questionList.setLayoutManager(LinearLayoutManager(itemView.context))
        questionList.setAdapter(questionAdapter)
        // With nested scrolling off, the inner question list does not scroll by itself inside the
        // outer list.
        questionList.setNestedScrollingEnabled(false)
        questionList.setHasFixedSize(false)
    }
}
