package o2

import android.net.Uri
import android.webkit.WebView

/** Listens for web messages a page posts to the app, with the proxy to reply through. */
interface g_2 {
    fun onPostMessage(view: WebView?, message: e_2, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: holder.f_2)
}
