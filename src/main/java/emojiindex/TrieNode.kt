package emojiindex

import android.util.SparseArray

/** A node of the codepoint trie: one child per next codepoint; [entry] where a sequence ends. */
class TrieNode(capacity: Int) {
    private val children = SparseArray<TrieNode>(capacity)

    var entry: EmojiEntry? = null

    /** Adds [entry] along its codepoints [start] to [end] (inclusive). */
    fun put(entry: EmojiEntry, start: Int, end: Int) {
        val codepoint = entry.codepointAt(start)
        var node = children.get(codepoint)
        if (node == null) {
            node = TrieNode(1)
            children.put(codepoint, node)
        }
        if (end > start) node.put(entry, start + 1, end) else node.entry = entry
    }
}
