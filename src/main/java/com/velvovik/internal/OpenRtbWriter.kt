/*
 * Builds JSON text into buffer through chained calls, checking their order with a stack of scope
 * states. open pushes a scope and close pops it after checking that it matches. name only holds
 * the name until the next value or open writes it. beforeValue writes the comma or colon and moves
 * the scope from empty to nonempty. The helpers near the end only forward to name, value and open,
 * and a misordered call throws IllegalStateException.
 */
package com.velvovik.internal

import org.json.JSONObject

/**
 * Streams the JSON of an OpenRTB bid request into [buffer]. Scopes are kept on a stack: open(1, "[")
 * starts an array and close(1, 2, "]") ends it, open(3, "{") starts an object and close(3, 5, "}")
 * ends it. Within an object every name must be followed by exactly one value or open. A null string
 * is written as null.
 */
class OpenRtbWriter {

    @JvmField
    val buffer = StringBuilder()

    /**
     * Index 0 is the document scope. Capacity starts at 32 and open doubles it when full.
     */
    private var stack = IntArray(32).also { it[0] = EMPTY_DOCUMENT }
    private var size = 1
    private var deferredName: String? = null

    fun open(empty: Int, openBracket: String): OpenRtbWriter {
        writeDeferredName()
        beforeValue()
        if (size == stack.size) stack = stack.copyOf(size * 2)
        stack[size++] = empty
        buffer.append(openBracket)
        return this
    }

    fun close(empty: Int, nonempty: Int, closeBracket: String): OpenRtbWriter {
        val context = stack[size - 1]
        // For example, close(1, 2, "]") while inside an object throws here.
        check(context == empty || context == nonempty) { "Nesting problem." }
        check(deferredName == null) { "Dangling name: $deferredName" }
        // Only the top entry is popped; the parent scope was already marked nonempty when open
        // called beforeValue.
        size--
        buffer.append(closeBracket)
        return this
    }

    fun name(name: String): OpenRtbWriter {
        // size > 1 only rejects the document level. A name inside an array passes here and throws
        // in writeDeferredName on the next value.
        check(deferredName == null && size > 1) { "Unexpected name: $name" }
        deferredName = name
        return this
    }

    fun value(value: String?): OpenRtbWriter {
        writeDeferredName()
        beforeValue()
        buffer.append(if (value == null) "null" else JSONObject.quote(value))
        return this
    }

    fun value(value: Int): OpenRtbWriter = longValue(value.toLong())

    fun longValue(value: Long): OpenRtbWriter {
        writeDeferredName()
        beforeValue()
        buffer.append(value)
        return this
    }

    fun intValue(value: Int) = this.value(value)

    fun stringValue(value: String?) = this.value(value)

    // The names the exchange helpers write with.
    fun writeString(name: String) = this.name(name)

    fun writeInt(value: Int) = this.value(value)

    fun writeIntAndString(empty: Int, openBracket: String) = open(empty, openBracket)

    private fun writeDeferredName() {
        val name = deferredName ?: return
        val context = stack[size - 1]
        // Trace open(3, "{"), name("a"), value(1): the scope goes EMPTY_OBJECT to DANGLING_NAME
        // and "a" is written, then ':' and NONEMPTY_OBJECT, so the next name is preceded by ','.
        if (context == NONEMPTY_OBJECT) {
            buffer.append(',')
        } else {
            check(context == EMPTY_OBJECT) { "Nesting problem." }
        }
        stack[size - 1] = DANGLING_NAME
        buffer.append(JSONObject.quote(name))
        deferredName = null
    }

    private fun beforeValue() {
        when (stack[size - 1]) {
            EMPTY_DOCUMENT -> stack[size - 1] = NONEMPTY_DOCUMENT
            EMPTY_ARRAY -> stack[size - 1] = NONEMPTY_ARRAY
            NONEMPTY_ARRAY -> buffer.append(',')
            DANGLING_NAME -> {
                buffer.append(':')
                stack[size - 1] = NONEMPTY_OBJECT
            }
            // A second top-level value throws.
            NONEMPTY_DOCUMENT -> throw IllegalStateException("JSON must have only one top-level value.")
            else -> throw IllegalStateException("Nesting problem.")
        }
    }

    /**
     * These are the numbers callers pass to open and close: 1 and 2 for arrays, 3 and 5 for
     * objects.
     */
    private companion object {
        const val EMPTY_ARRAY = 1
        const val NONEMPTY_ARRAY = 2
        const val EMPTY_OBJECT = 3
        const val DANGLING_NAME = 4
        const val NONEMPTY_OBJECT = 5
        const val EMPTY_DOCUMENT = 6
        const val NONEMPTY_DOCUMENT = 7
    }
}
