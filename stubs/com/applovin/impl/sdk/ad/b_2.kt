// Stand-in for an ad SDK's ad under a name in no real artifact (nothing in the program creates
// one): the readers of an ad's JSON settings that the program's DispatchHandler calls; without
// the SDK's settings they find nothing. Called members only.
package com.applovin.impl.sdk.ad

import com.applovin.impl.j5_2

class b_2 {
    companion object {
        @JvmStatic fun E(json: j5_2?): Any? = null
        @JvmStatic fun p(json: j5_2?): Any? = null
        @JvmStatic fun t(json: j5_2?): Any? = null
    }
}
