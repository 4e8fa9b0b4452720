/*
 * Holds a payload string together with a timestamp.
 */
package app.probe

data class Pending(val payload: String, val ts: Long)
