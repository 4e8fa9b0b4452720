// Stand-in for the attribution SDK's activity lifecycle callbacks (the SDK is not in the build;
// nothing in the program registers them): the deferred step the program's DeferredAction hands
// on to, which has nothing to do without the SDK. Called members only.
package com.appsflyer.api

class AFActivityLifecycleCallbacksImpl {
    companion object {
        @JvmStatic
        fun a(callbacks: AFActivityLifecycleCallbacksImpl?) {}
    }
}
