package c2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The settings an open helper is made from: context [b], database name [c] (null: in memory),
 * callback [d], whether the file goes under noBackupFilesDir [e], whether a corrupt database may be
 * dropped on recovery [f], and the write-ahead logging flag [h].
 */
class h_2(
    @JvmField val b: Context,
    @JvmField val c: String?,
    @JvmField val d: SupportSQLiteOpenHelper.Callback,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
) {
    @JvmField
    var h: Boolean = false
}
