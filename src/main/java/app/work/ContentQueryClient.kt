package app.work

import android.database.Cursor
import android.net.Uri

/** Queries a content provider by its "query" column; [close] lets the provider go. */
interface ContentQueryClient {
    fun query(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor?
    fun close()
}
