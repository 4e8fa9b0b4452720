/*
 * Failed show plan carrying a text reason, printed as Miss.
 */
package ads

data class AdMiss(
    val reason: String,
) : AdShowPlan {
    override fun toString(): String = "Miss(reason=$reason)"
}
