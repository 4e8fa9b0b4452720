package webpage

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pack.deeply.words.pages.activity.PurchaseWebViewActivity

/** The purchase page's chrome: its loading progress and the file picker of its upload fields. */
class PurchaseWebChromeClient(private val activity: PurchaseWebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.progressBar.progress = newProgress
        activity.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    /** A pick still pending is answered with nothing before the new one starts. */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback
        return try {
            activity.resultLauncher.launch(fileChooserParams.createIntent())
            true
        } catch (e: Exception) {
            activity.filePathCallback = null
            false
        }
    }
}
