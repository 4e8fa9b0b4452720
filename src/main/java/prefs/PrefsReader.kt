package prefs

/** Reads from the app's store ([PrefsHolder]) and builds short labels. */
object PrefsReader {
    /** The long stored under [key], or [default] when nothing is stored there. */
    @JvmStatic
    fun readLong(default: Long, holder: PrefsHolder, key: String): Long = holder.getLong(key, default)

    /** [prefix] followed by [value], e.g. "CrAsyncTask #3". */
    @JvmStatic
    fun append(value: Int, prefix: String): String = prefix + value
}
