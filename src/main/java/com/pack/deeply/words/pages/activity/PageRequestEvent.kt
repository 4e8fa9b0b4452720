package com.pack.deeply.words.pages.activity

import android.os.Bundle

/** The wb_page_request event: the API path the page asked the app to fetch, and the request's id. */
class PageRequestEvent(
    private val path: String,
    private val id: String,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("path", path)
        bundle.putString("id", id)
    }
}
