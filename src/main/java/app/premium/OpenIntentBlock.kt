package app.premium

import android.content.Context
import android.content.Intent

/**
 * Opens the store listing: kind 0 with the store app's market link, any other kind with the web
 * link. Both start the same intent.
 */
class OpenIntentBlock(
    private val context: Context,
    private val intent: Intent,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(intent)
    }
}
