package com.velvovik.internal.content

import ads.AdError

/**
 * A failure inside the mediation itself (code 0, internal error) rather than a network's answer,
 * with the exception that caused it. A unit that fails this way is retried after ten minutes.
 */
open class ContentAdMarker(message: String, val cause: Throwable) : AdError(0, message)

/** An ad that failed to render because of [cause]. */
typealias ThrowableAdError = ContentAdMarker
