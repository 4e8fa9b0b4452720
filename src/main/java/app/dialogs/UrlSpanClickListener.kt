package app.dialogs

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import app.async.NetUtils

/** A link in a notification's text: a tap opens [url]. */
class UrlSpanClickListener(
    private val context: Context,
    private val url: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        NetUtils.openUrl(context, url)
    }
}
