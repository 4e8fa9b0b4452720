package app.mraid

import android.content.Context
import android.util.Log
import android.view.View
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.views.webview.i_2
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2

/**
 * Closes an MRAID ad as its own script's close would: an expanded or resized ad goes back to the
 * layout it had before, a default ad is hidden. In any other state nothing changes.
 */
class MraidViewTask(
    private val context: Context?,
    private val bridge: b_2,
    private val webView: i_2
) {
    fun closeThroughJs() {
        try {
            when (val state = bridge.g.state) {
                "expanded", "resized" -> {
                    val defaultParams = bridge.l
                    if (defaultParams != null) {
                        webView.layoutParams = defaultParams
                    }
                    changeState("default")
                }
                "default" -> {
                    webView.visibility = View.INVISIBLE
                    changeState("hidden")
                }
                else -> ExchangeLog.log(2, "zt", "closeThroughJS: Skipping. Wrong container state: $state")
            }
        } catch (e: Exception) {
            ExchangeLog.log("zt", "closeThroughJS failed: " + Log.getStackTraceString(e))
        }
    }

    private fun changeState(state: String) {
        bridge.g.state = state
        bridge.d.b(state)
    }
}
