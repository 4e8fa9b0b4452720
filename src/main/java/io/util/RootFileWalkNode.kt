package io.util

import java.io.File

/**
 * The node for a root that is a plain file: the walk yields the file once.
 */
internal class RootFileWalkNode(rootFile: File) : WalkNode(rootFile) {
    var visited = false

    override fun nextFile(): File? {
        if (visited) return null
        visited = true
        return root
    }
}
