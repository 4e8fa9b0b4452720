package com.pack.deeply.words.events

import android.os.Bundle
import com.pack.deeply.words.pages.activity.WorldCupWebActivity

/**
 * Event parameters of the web screens, chosen by [kind]. 6: wb_display_ready of
 * WorldCupWebActivity, the ms from [start] (load start) until the page said it is ready and
 * whether the screen was in the foreground.
 */
class ReadyEventParams(private val start: Long, private val activity: WorldCupWebActivity, private val kind: Int) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            6 -> {
                bundle.putLong("duration", (System.currentTimeMillis() - start).coerceAtLeast(0L))
                bundle.putBoolean("foreground", activity.resumed)
            }
            else -> throw IllegalArgumentException("ReadyEventParams($kind)")
        }
    }
}
