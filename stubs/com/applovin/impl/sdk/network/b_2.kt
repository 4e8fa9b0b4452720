// Stand-in for an ad SDK's network task under a name in no real artifact (nothing in the program
// creates one): the deferred step the program's DeferredAction hands on to, which has nothing to
// do without the SDK. Called members only.
package com.applovin.impl.sdk.network

class b_2 {
    companion object {
        @JvmStatic fun d(task: b_2?) {}
    }
}
