package holder

/** The reply proxy through which the app answers a page's web message. */
typealias f_2 = androidx.webkit.internal.JavaScriptReplyProxyImpl
