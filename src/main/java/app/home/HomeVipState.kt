/*
 * Holds a VIP entry's text, dot and text colors, arrow resource and target activity.
 */
package app.home

data class HomeVipState(
    val text: CharSequence,
    val dotColor: Int,
    val textColor: Int,
    val arrowRes: Int,
    val targetActivity: Class<*>,
)
