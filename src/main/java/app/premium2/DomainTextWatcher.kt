/*
 * Writes each change of the HTTP domain field into the matching adapter item as a copy with the
 * new domain, then passes the text to domainChangeListener.
 */
package app.premium2

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView

class DomainTextWatcher(private val holder: ProtocolOptionViewHolder, private val adapter: ProtocolOptionAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val newText = s?.toString().orEmpty()
        val pos = holder.bindingAdapterPosition

        // Without a valid position, the item is left unchanged and only the listener is told.
        if (pos != RecyclerView.NO_POSITION) {
            adapter.items[pos] = adapter.items[pos].copy(domain = newText)
        }

        adapter.domainChangeListener?.invoke(newText)
    }

    override fun afterTextChanged(s: Editable?) {}
}
