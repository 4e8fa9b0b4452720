package com.pack.deeply.words.pages.activity

import android.webkit.CookieManager

/** Run once the World Cup page's screen finishes: the cookies its page set are written to storage. */
class CleanupJob {
    suspend fun run() {
        CookieManager.getInstance().flush()
    }
}
