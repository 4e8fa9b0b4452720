package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pack.deeply.words.pages.activity.PurchaseWebViewActivity

/**
 * The web screens' page client. Only kind 1 is created: the purchase page, whose links with
 * schemes other than http(s) leave the WebView for the app that handles them.
 */
class AppWebViewClient(private val target: Any, private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        PurchaseWebViewActivity.handleUri(target as PurchaseWebViewActivity, request.url)
}
