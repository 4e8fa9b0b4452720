// Stand-in for the crash reporter's file store under a renamed name (a name in no real artifact):
// the directory its files are kept in.
package files

import java.io.File

class FileHandle(@JvmField val directory: File)
