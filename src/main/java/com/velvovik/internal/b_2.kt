package com.velvovik.internal

/**
 * The fields of one metric, written as one JSON object: a name (b, writeName), then its value
 * (d, writeString, writeInt). [finish] closes the object and gives its text.
 */
class b_2 {
    private val json = OpenRtbWriter().open(3, "{")

    fun b(name: String): b_2 {
        json.name(name)
        return this
    }

    fun d(value: String?): b_2 {
        json.value(value)
        return this
    }

    fun writeName(name: String) = b(name)

    fun writeString(value: String?) = d(value)

    fun writeInt(value: Int): b_2 {
        json.value(value)
        return this
    }

    fun finish(): String = json.close(3, 5, "}").buffer.toString()
}
