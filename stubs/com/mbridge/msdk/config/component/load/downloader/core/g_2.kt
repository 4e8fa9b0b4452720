// Stand-in for an internal of the Mintegral SDK's downloader (a name in no real artifact): a
// lookup of a stored download item that a caller waits for on a latch, which the item's arrival
// releases.
package com.mbridge.msdk.config.component.load.downloader.core

import com.mbridge.msdk.config.component.load.downloader.database.b_2
import java.util.concurrent.CountDownLatch

class g_2 {
    var item: b_2? = null

    companion object {
        @JvmStatic
        fun a(owner: g_2, latch: CountDownLatch, item: b_2) {
            owner.item = item
            latch.countDown()
        }
    }
}
