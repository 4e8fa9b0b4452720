package com.velvovik.internal.content

/** Runs a unit's load off the caller's thread; [kind] 1 runs [BaseContentAd.runLoad]. */
class ContentRequestTask(private val unit: BaseContentAd, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 1) {
            unit.runLoad()
        }
    }
}
