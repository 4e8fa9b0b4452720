package com.velvovik.adapters.exchange.rendering.utils.url

/** An ad click URL that cannot be opened. */
class c_2 : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
