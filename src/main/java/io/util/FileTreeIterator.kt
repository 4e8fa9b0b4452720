package io.util

import java.io.File
import java.util.ArrayDeque
import kotlin.collections.AbstractIterator
import kotlin.io.FileWalkDirection

/**
 * Walks a file tree using a stack with one node per open directory. Each node hands out files one
 * at a time, and computeNext either emits a file or opens a subdirectory by pushing a new node. A
 * root that is neither a directory nor a file ends the walk at once.
 */
internal class FileTreeIterator(val walk: FileTreeWalk) : AbstractIterator<File>() {
    private val stack = ArrayDeque<WalkNode>()

    init {
        if (walk.root.isDirectory) stack.push(createNode(walk.root))
        else if (walk.root.isFile) stack.push(RootFileWalkNode(walk.root))
        else done()
    }

    private fun createNode(file: File): RootedWalkNode = when (walk.direction) {
        FileWalkDirection.TOP_DOWN -> TopDownWalkNode(this, file)
        FileWalkDirection.BOTTOM_UP -> BottomUpWalkNode(this, file)
    }

    override fun computeNext() {
        while (true) {
            val currentTop = stack.peek() ?: break
            val file = currentTop.nextFile()
            if (file != null) {
                // A file is emitted when it is the node's own directory, not a directory, or the
                // depth limit is reached; with maxDepth 1 the stack size is 1 at the root, so
                // subdirectories come out as plain entries and are not entered.
                if (file == currentTop.root || !file.isDirectory || stack.size >= walk.maxDepth) {
                    setNext(file)
                    return
                } else {
                    stack.push(createNode(file))
                }
            } else {
                stack.pop()
            }
        }
        done()
    }
}
