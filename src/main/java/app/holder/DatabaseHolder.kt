package app.holder

import app.db.ConfigDatabase

/**
 * Holds the support database a Room connection manager was opened with; ActionCallback kind 1
 * (the open callback) sets it.
 */
class DatabaseHolder {
    var database: ConfigDatabase? = null
}
