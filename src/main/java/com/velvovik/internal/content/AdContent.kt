package com.velvovik.internal.content

/**
 * A unit of the mediation config with its extras (string settings by key). Subclasses name the
 * unit and may parse their own settings.
 */
open class AdContent(params: HashMap<String, String>?) {

    private val params: HashMap<String, String> = params ?: HashMap()

    /** Settings parsed from the unit's JSON, with keys in lower case; read after the extras. */
    @JvmField
    var parsedSettings: Map<String, *>? = null

    open fun getName(): String = ""

    open fun getExtra(key: String): Any? =
        synchronized(params) { params[key] } ?: parsedSettings?.get(key.lowercase())

    /** Takes the value first and then the key. */
    fun putExtra(value: String, key: String) {
        synchronized(params) { params[key] = value }
    }

    /** Parses the unit's settings into its extras; a plain unit has none to parse. */
    open fun parseSettings() {
    }
}
