package io.util

import java.io.File
import kotlin.io.AccessDeniedException

/**
 * Yields a directory in pre-order. The first call runs onEnter and returns the directory unless it
 * says false, in which case the directory is skipped with no onLeave. Later calls list the
 * children once and return them in order. When the children run out, or the listing is empty or
 * fails (after onFail), onLeave runs and null is returned. A directory holding a and b yields
 * itself, a, b, then null.
 */
internal class TopDownWalkNode(private val owner: FileTreeIterator, rootDir: File) : RootedWalkNode(rootDir) {
    var rootVisited = false
    var children: Array<File>? = null
    var childIndex = 0

    override fun nextFile(): File? {
        val currentRoot = root
        if (rootVisited) {
            if (children != null && childIndex >= children!!.size) {
                owner.walk.onLeave?.invoke(currentRoot)
                return null
            }
            if (children == null) {
                children = currentRoot.listFiles()
                if (children == null) {
                    owner.walk.onFail?.invoke(root, AccessDeniedException(root, null, "Cannot list files in a directory"))
                }
                val c = children
                if (c.isNullOrEmpty()) {
                    owner.walk.onLeave?.invoke(currentRoot)
                    return null
                }
                return c[childIndex++]
            }
            return children!![childIndex++]
        }
        val onEnter = owner.walk.onEnter
        if (onEnter?.invoke(currentRoot) != false) {
            rootVisited = true
            return currentRoot
        }
        return null
    }
}
