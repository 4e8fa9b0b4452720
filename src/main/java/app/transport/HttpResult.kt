package app.transport

import java.net.URL

/**
 * The outcome of one CCT log upload: the HTTP [code], the [redirectUrl] of a 301/302/307, and how
 * long the server asked to wait before the next request.
 */
class HttpResult(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
