// Stand-in for the Dravivan ad SDK's InitConfiguration (see StandIn): the app key and options.
package com.dravivan.sdk

class InitConfiguration private constructor(val appKey: String?) {
    class Builder {
        private var appKey: String? = null
        fun appKey(key: String): Builder = apply { appKey = key }
        fun logEnable(enable: Boolean): Builder = this
        fun localExtra(extra: Map<String, Any?>): Builder = this
        fun build(): InitConfiguration = InitConfiguration(appKey)
    }
}
