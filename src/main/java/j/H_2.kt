package j

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/** A web message port, over the WebView's own port [b]. */
class H_2 {
    @JvmField
    var b: WebMessagePortBoundaryInterface? = null
}
