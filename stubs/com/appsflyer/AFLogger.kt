// Stand-in for the attribution SDK's logger (the SDK is not in the build): the deferred step the
// program's DeferredAction hands on to; without the SDK there is nothing to log to. Called
// members only.
package com.appsflyer

class AFLogger {
    companion object {
        @JvmStatic
        fun b(step: Function1<*, *>?) {}
    }
}
