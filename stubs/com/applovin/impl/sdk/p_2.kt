// Stand-in for the AppLovin SDK's logger (a name in no real artifact): logs a message under a tag.
package com.applovin.impl.sdk

import android.util.Log

class p_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }
}
