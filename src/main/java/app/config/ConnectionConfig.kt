/*
 * Bundles a Context, an optional name, a DatabaseHelper callback and two flags into one read-only
 * value.
 */
package app.config

import android.content.Context
import app.db.DatabaseHelper

class ConnectionConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: DatabaseHelper,
    @JvmField val multiInstance: Boolean,
    @JvmField val allowDataLoss: Boolean
)
