package o2

/** A web message: a string or an array buffer posted between a page and the app. */
typealias e_2 = androidx.webkit.WebMessageCompat
