package holder

import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal

/** A WebView feature and whether the installed WebView supports it ([b]). */
class o_2(private val feature: ApiFeature) {
    fun b(): Boolean = feature.isSupportedByWebView

    companion object {
        /** Web messages carrying array buffers. */
        @JvmField
        val d = o_2(WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER)
    }
}
