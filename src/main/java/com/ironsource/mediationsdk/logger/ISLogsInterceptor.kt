/*
 * A logger that, passed to the IronSource logging system, drops every message and exception it
 * receives.
 */
package com.ironsource.mediationsdk.logger

class ISLogsInterceptor : IronSourceLogger("cas.ai", 0) {
    override fun log(
        tag: IronSourceLogger.IronSourceTag, message: String, lvl: Int
    ) {
        // Messages are swallowed; adapter tags are matched without any action
        when (tag) {
            IronSourceLogger.IronSourceTag.ADAPTER_API -> {}
            IronSourceLogger.IronSourceTag.ADAPTER_CALLBACK -> {}
            else -> {}
        }
    }

    /**
     * The throwable is neither logged nor rethrown.
     */
    override fun logException(
        tag: IronSourceLogger.IronSourceTag, message: String, tr: Throwable
    ) {
    }
}
