package emojiindex

import app.work.ContentLoadTask
import emojimeta.MetadataTable

/** The emoji at [index] of the metadata list held by [repo] (its first field). */
class EmojiEntry(private val repo: ContentLoadTask, private val index: Int) {
    /** This emoji's item table in the list (field 6 of the list table). */
    fun table(): MetadataTable {
        val list = repo.first as MetadataTable
        val buffer = list.buffer
        val field = list.offset(6) + list.position
        val item = field + buffer.getInt(field) + 4 + index * 4
        return MetadataTable(buffer, item + buffer.getInt(item))
    }

    /** The [i]th codepoint of this emoji's sequence (field 16 of its item). */
    fun codepointAt(i: Int): Int {
        val item = table()
        val field = item.offset(16) + item.position
        return item.buffer.getInt(field + item.buffer.getInt(field) + 4 + i * 4)
    }
}
