package io.util

import java.io.File

/** Represents a single node in the file walking progress. */
internal abstract class WalkNode(val root: File) {
    /**
     * Returns the next entry at this level, or null once the level is exhausted and should be
     * popped.
     */
    abstract fun nextFile(): File?
}
