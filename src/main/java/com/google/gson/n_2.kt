package com.google.gson

/** Gson's reading and writing as the web and event screens call them. */
class n_2 {
    private val gson = Gson()

    /** Reads json as a cls. */
    fun <T> b(cls: Class<T>, json: String): T = gson.fromJson(json, cls)

    /** value as a JSON string literal, quoted and escaped, ready to put into a script. */
    fun f(value: String): String = gson.toJson(value)
}
