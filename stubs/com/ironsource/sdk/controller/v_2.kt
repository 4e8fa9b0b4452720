// Stand-in for an ironSource SDK internal under an obfuscated name (the SDK is in no served
// artifact and not in the build; nothing in the program creates one): the SDK controller's step
// that CallbackRunner runs for any selector outside 0 to 28, with a latch its poster waits on.
// Without the SDK there is nothing to set up, so the step only releases the latch. Called members
// only.
package com.ironsource.sdk.controller

import android.content.Context
import java.util.concurrent.CountDownLatch

class v_2 {
    companion object {
        @JvmStatic
        fun a(target: v_2, context: Context, latch: CountDownLatch) {
            latch.countDown()
        }
    }
}
