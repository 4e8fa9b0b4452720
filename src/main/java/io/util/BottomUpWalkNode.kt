package io.util

import java.io.File
import kotlin.io.AccessDeniedException

/**
 * Yields a directory's entries in post-order. The first call runs onEnter, and a false result
 * returns null, skipping the directory with no onLeave. Otherwise it lists the children and
 * returns them one per call, then the directory itself. The call after that runs onLeave and
 * returns null so the iterator pops the node. If listing fails, onFail runs, but the directory and
 * onLeave still follow.
 */
internal class BottomUpWalkNode(private val owner: FileTreeIterator, rootDir: File) : RootedWalkNode(rootDir) {
    var rootVisited = false
    var children: Array<File>? = null
    var childIndex = 0
    var failed = false

    override fun nextFile(): File? {
        val currentRoot = root
        if (!failed && children == null) {
            val onEnter = owner.walk.onEnter
            if (onEnter?.invoke(currentRoot) == false) return null
            children = currentRoot.listFiles()
            if (children == null) {
                owner.walk.onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                failed = true
            }
        }
        val currentChildren = children
        if (currentChildren != null && childIndex < currentChildren.size) {
            return currentChildren[childIndex++]
        }
        if (!rootVisited) {
            rootVisited = true
            return currentRoot
        }
        owner.walk.onLeave?.invoke(currentRoot)
        return null
    }
}
