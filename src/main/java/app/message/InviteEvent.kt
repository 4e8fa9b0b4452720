/*
 * Data value holding a type string and day count, equal when both match.
 */
package app.message

data class InviteEvent(val type: String, val days: Int) {
    override fun toString(): String = "Invite(type=$type, days=$days)"
}
