package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.bean.Server

/**
 * The server rows of the rewarded servers screen, drawn with the language row layout: the name
 * and a check mark on the selected row (-1: none). A tap hands its position to [listener].
 */
class LanguageAdapter(
    val items: MutableList<Any?>,
    val listener: (Int) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    var selectedIndex: Int = -1
        set(value) {
            val old = field
            field = value
            if (old != -1) notifyItemChanged(old)
            if (value != -1) notifyItemChanged(value)
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView = view.findViewById(R.id.item_language_name)
        val select: AppCompatImageView = view.findViewById(R.id.item_language_select)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = (items[position] as Server).name
        holder.select.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { listener(holder.bindingAdapterPosition) }
    }
}
