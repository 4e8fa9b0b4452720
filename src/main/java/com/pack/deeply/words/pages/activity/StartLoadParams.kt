package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** The wb_start_load event: the url the World Cup page starts loading. */
class StartLoadParams(private val url: String) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("url", url)
    }
}
