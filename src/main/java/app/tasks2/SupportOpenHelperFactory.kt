/*
 * Serves two factory roles for one context: get() returns one of three v_2 results chosen by kind,
 * and createOpenHelper builds a SupportSqliteOpenHelper from a ConnectionConfig. The helper is
 * always built with the no-backup directory flag set, and a callback and a non-empty name must
 * both be present before anything is created.
 */
package app.tasks2

import android.content.Context
import app.config.ConnectionConfig
import app.config.OpenHelper
import app.config.OpenHelperFactory
import app.db.DatabaseHelper
import app.sqlite.SupportSqliteOpenHelper
import com.dravivan.sdk.video.exo.v_2
import com.dravivan.sdk.video.guava.y2_2

class SupportOpenHelperFactory(
    val context: Context,
    val kind: Int,
) : y2_2, OpenHelperFactory {

    /**
     * Kind 2 maps to a, kind 1 to c, and any other kind, including 0, to b.
     */
    override fun get(): Any? = when (kind) {
        2 -> v_2.a(context)
        1 -> v_2.c(context)
        else -> v_2.b(context)
    }
    override fun createOpenHelper(configuration: ConnectionConfig): OpenHelper {
        val context = context
        val callback: DatabaseHelper = configuration.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.name
        // An empty name is rejected just like a null one, so an in-memory style configuration
        // without a name cannot pass through here.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        val useNoBackupDirectory: Boolean = true
        // The configuration object is created but not used further.
        ConnectionConfig(
            context, name, callback, useNoBackupDirectory,
            true
        )
        return SupportSqliteOpenHelper(
            context,
            name,
            callback,
            useNoBackupDirectory,
            true
        )
    }
}
