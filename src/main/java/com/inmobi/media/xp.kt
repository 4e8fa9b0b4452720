package com.inmobi.media

import android.webkit.WebSettings

/** WebView settings the screens share. */
object xp {
    /** Turns on Safe Browsing (API 26+); WorldCupWebActivity calls it on 26 and up only. */
    @JvmStatic
    fun r(settings: WebSettings) {
        settings.safeBrowsingEnabled = true
    }
}
