package D2

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.util.concurrent.Callable

/**
 * Makes the peer of a WebView object when it is first asked for; kind 10 (the only one used) makes
 * the reply proxy of the WebView's reply-proxy [target].
 */
class l_2(private val target: Any, private val kind: Int) : Callable<Any> {
    override fun call(): Any = JavaScriptReplyProxyImpl(target as JsReplyProxyBoundaryInterface)
}
