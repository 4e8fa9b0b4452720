package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** An event the page names itself through the bridge: each of its params as a string. */
class BridgeEventParams(private val params: Map<String, Any?>?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        params?.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
    }
}
