package com.velvovik.internal.content

import com.velvovik.internal.content.banner.BannerAdView

/** A banner view's state update, run later: [kind] 1 asks for a new ad once the old one is gone. */
class UpdateBlock(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 1) {
            (target as BannerAdView).scheduleRefresh()
        }
    }
}
