// Stand-in for the HTTP client AppLovin's SDK carries under its own package (not in the served
// applovin-sdk): the factory step that gives every call the same listener. Called members only.
package com.applovin.shadow.okhttp3.internal

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener

object Util {
    @JvmStatic
    fun a(listener: EventListener, call: Call): EventListener = listener
}
