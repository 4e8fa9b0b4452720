/*
 * Groups the directory walk nodes that createNode returns, adding nothing to WalkNode.
 */
package io.util

import java.io.File

internal abstract class RootedWalkNode(rootDir: File) : WalkNode(rootDir)
