/*
 * Keeps the adapter and views of one option row, plus the domain watcher attached to it now.
 */
package app.premium2

import androidx.recyclerview.widget.RecyclerView
import app.io.FileHandle

class ProtocolOptionViewHolder(val adapter: ProtocolOptionAdapter, val binding: FileHandle) : RecyclerView.ViewHolder(binding.root) {
    var domainWatcher: DomainTextWatcher? = null
}
