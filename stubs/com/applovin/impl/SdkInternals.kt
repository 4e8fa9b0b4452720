// Stand-ins for ad SDK internals under names in no real artifact (the served SDK has them under
// other names; nothing in the program creates any of them): p2_2, the full-screen ad's presenter
// (the served SDK's p1, which the full-screen activity keeps), and the readers a3_2 and m3_2 of an ad's JSON settings, which the
// program's DispatchHandler calls with the JSON object. Without the SDK's settings the readers
// find nothing. Called members only.
package com.applovin.impl

typealias p2_2 = p1

class a3_2 {
    companion object {
        @JvmStatic fun t(json: j5_2?): Any? = null
        @JvmStatic fun u(json: j5_2?): Any? = null
        @JvmStatic fun v(json: j5_2?): Any? = null
        @JvmStatic fun w(json: j5_2?): Any? = null
        @JvmStatic fun y(json: j5_2?): Any? = null
    }
}

class m3_2 {
    companion object {
        @JvmStatic fun h(json: j5_2?): Any? = null
    }
}
