package app.work

import java.io.File

/** Writes [data] to [file]; false when writing failed. */
interface FileEncoder {
    fun writeStreamToFile(data: Any?, file: File, options: BackupResult): Boolean
}
