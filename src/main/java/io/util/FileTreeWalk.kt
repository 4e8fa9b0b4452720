package io.util

import java.io.File
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * Lazy sequence of the files under root; each iterator() call starts a fresh walk, so the sequence
 * can be iterated more than once.
 */
internal class FileTreeWalk(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val onEnter: ((File) -> Boolean)?,
    val onLeave: ((File) -> Unit)?,
    val onFail: ((File, AccessDeniedException) -> Unit)?,
    val maxDepth: Int = Int.MAX_VALUE,
) : Sequence<File> {
    override fun iterator(): Iterator<File> = FileTreeIterator(this)
}
