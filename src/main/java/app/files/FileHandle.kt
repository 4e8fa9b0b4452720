package app.files

import com.velvovik.adapters.exchange.rendering.views.webview.i_2

/** The exchange renderer's interstitial manager, told when an ad's web view is closed. */
interface FileHandle {
    fun i(view: i_2)
}
