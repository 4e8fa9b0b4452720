// Stand-ins for ad SDK internals under names in no real artifact (nothing in the program creates
// any of them): the deferred steps the program's DeferredAction hands on to, which have nothing
// to do without the SDK, and m_2.d_2, the function type of the program's DispatchHandler.
// Called members only.
package com.applovin.impl.sdk

class b_2 {
    companion object {
        @JvmStatic fun a(task: b_2?) {}
    }
}

class g_2 {
    companion object {
        @JvmStatic fun a(task: g_2?) {}
    }
}

class m_2 {
    interface d_2 {
        fun apply(input: Any?): Any?
    }
}
