/*
 * Writes one string into a Bundle under a field name chosen by mode. In the final branch it
 * instead compares a ConfirmedNode's host with the stored string. Modes 0 to 9 ignore value, and
 * only the two-argument constructor, which selects mode -1, uses it.
 */
package app.ads

import android.os.Bundle
import app.probe.ConfirmedNode

/** Bundle putters writing [key] into one field; the last mode checks whether a node's host differs from [key]. */
internal class SimpleEventBundleBuilder(
    private val key: String,
    private val mode: Int,
    private val value: String? = null
) : (Any?) -> Any? {

    /** Writes [value] under [key] itself. */
    constructor(key: String, value: String) : this(key, -1, value)

    /**
     * Bundle branches return Unit, while the last branch returns a Boolean that is true when the
     * host differs from key.
     */
    override fun invoke(input: Any?): Any = when (mode) {
        -1 -> (input as Bundle).putString(key, value)

        0 -> {
            val b = input as Bundle
            b.putString("time", key)
        }

        1 -> {
            val b = input as Bundle
            b.putString("type", key)
        }

        2 -> {
            val b = input as Bundle
            // name is a fixed literal, and only type varies with key.
            b.putString("name", "menu")
            b.putString("type", key)
        }

        3 -> {
            val b = input as Bundle
            b.putString("name", "nodes")
            b.putString("type", key)
        }

        4 -> {
            val b = input as Bundle
            b.putString("share_platform", key)
        }

        // Modes 0, 5 and 6 all write key under time.
        5 -> {
            val b = input as Bundle
            b.putString("time", key)
        }

        6 -> {
            val b = input as Bundle
            b.putString("time", key)
        }

        7 -> {
            val b = input as Bundle
            b.putString("origin", key)
        }

        8 -> {
            val b = input as Bundle
            b.putString("fail_detail", key)
        }

        9 -> {
            val b = input as Bundle
            b.putString("source", key)
        }

        else -> {
            (input as ConfirmedNode).host != key
        }
    }
}
