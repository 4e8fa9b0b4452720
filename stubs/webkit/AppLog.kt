// Stand-in for androidx.webkit's WebViewProviderFactory under its renamed name (a name in no real
// artifact): the factory of the WebView support library's provider objects. Called members only.
package webkit

import android.webkit.WebView
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface AppLog {
    fun getStatics(): StaticsBoundaryInterface

    fun createWebView(webview: WebView): WebViewProviderBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface

    fun getProfileStore(): ProfileStoreBoundaryInterface

    fun getSupportedFeatures(): Array<String?>
}
