/*
 * Shows a list of text pairs as question rows. Each row comes from item_question, with four
 * required views wrapped in an IconTextBinding. Each bind sets the two texts and a ClickDispatcher
 * that holds a fresh Ref.BooleanRef and the holder.
 */
package app.premium2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.support.v4.media.session.b_2
import app.binding.IconTextBinding
import app.resources.LayoutRes
import app.resources.ViewIds
import unnamed.ClickDispatcher
import kotlin.jvm.internal.Ref

class QuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list triggers no refresh here.
     */
    var items: List<Pair<CharSequence, CharSequence>> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, and this method sets no layout params on the row.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_question, null, false)
        // id tracks the view being looked up, so the exception names the one that is missing.
        var id = ViewIds.item_arrow
        val itemArrow = b_2.m<AppCompatImageView>(id, view)
        if (itemArrow != null) {
            id = ViewIds.item_content
            val itemContent = b_2.m<AppCompatTextView>(id, view)
            if (itemContent != null) {
                id = ViewIds.item_title
                val itemTitle = b_2.m<AppCompatTextView>(id, view)
                if (itemTitle != null) {
                    id = ViewIds.line
                    val line = b_2.m<View>(id, view)
                    if (line != null) {
                        val binding = IconTextBinding(view as ConstraintLayout, itemArrow, itemContent, itemTitle, line)
                        return QuestionViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as QuestionViewHolder
        // Created on each bind and starting false, so this flag begins false again whenever a row
        // is rebound.
        val expanded = Ref.BooleanRef()
        val pair = items[position]
        val binding = holder.binding
        // The pair's first value goes to subtitleView and its second value to titleView.
        binding.subtitleView.text = pair.first
        binding.titleView.text = pair.second
        binding.root.setOnClickListener(ClickDispatcher(5, expanded, holder))
    }
}
