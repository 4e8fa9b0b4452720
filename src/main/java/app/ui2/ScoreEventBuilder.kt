/*
 * Writes the one-based star score into a bundle. For example, index 3 gives "4".
 */
package app.ui2

import android.os.Bundle

class ScoreEventBuilder(
    private val lastIndex: Int
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("score", (lastIndex + 1).toString())
    }
}
