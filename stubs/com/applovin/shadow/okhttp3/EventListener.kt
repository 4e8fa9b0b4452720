// Stand-in for the HTTP client AppLovin's SDK carries under its own package (not in the served
// applovin-sdk): a call's event listener and the factory that gives one per call.
package com.applovin.shadow.okhttp3

open class EventListener {
    interface Factory {
        fun create(call: Call): EventListener
    }
}
