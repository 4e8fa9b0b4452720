// Stand-in for the ironSource SDK's IronSourceLogger (com.ironsource.mediationsdk.logger), which
// is not served here: a named log sink with a level, to which the SDK sends its messages by tag.
package com.ironsource.mediationsdk.logger

abstract class IronSourceLogger(val name: String, val debugLevel: Int) {
    abstract fun log(tag: IronSourceTag, message: String, lvl: Int)

    abstract fun logException(tag: IronSourceTag, message: String, tr: Throwable)

    enum class IronSourceTag { API, ADAPTER_API, CALLBACK, ADAPTER_CALLBACK, NETWORK, INTERNAL, NATIVE, EVENT }
}
