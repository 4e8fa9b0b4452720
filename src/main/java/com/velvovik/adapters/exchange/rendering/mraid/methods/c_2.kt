package com.velvovik.adapters.exchange.rendering.mraid.methods

import app.crashlytics.settings.SettingsWrapper
import popup.BannerAnimator
import popup.ConnectionState
import popup.FaqSettingsHolder

/**
 * A step posted with up to four parts. Kind 2 (the only kind posted) is a cascading popup menu's
 * step after the pointer rests on an item: the menu shown after the item's own (b) closes at once,
 * and an enabled item (c) with a submenu opens it from its menu (d), which stays open.
 */
class c_2(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?
) : Runnable {
    override fun run() {
        val popup = (a as SettingsWrapper).delegate as BannerAnimator
        val next = b as BannerAnimator.Entry?
        if (next != null) {
            popup.shouldCloseImmediately = true
            next.state.close(false)
            popup.shouldCloseImmediately = false
        }
        val item = c as FaqSettingsHolder?
        if (item != null && item.isEnabled() && item.hasSubMenu()) {
            (d as ConnectionState).performItemAction(item, 4)
        }
    }
}
