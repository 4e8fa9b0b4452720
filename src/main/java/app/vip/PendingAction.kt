/*
 * Pairs a pending action's type with its URL as a value compared by both fields.
 */
package app.vip

data class PendingAction(val type: String, val url: String)
