package webpage

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.pack.deeply.words.pages.activity.PurchaseWebViewActivity

/** Hands the purchase page's downloads to the app that opens their address. */
class PurchaseDownloadListener(private val activity: PurchaseWebViewActivity) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // No app can open the address.
        }
    }
}
