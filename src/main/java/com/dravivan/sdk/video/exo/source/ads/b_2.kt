package com.dravivan.sdk.video.exo.source.ads

import android.os.Bundle
import com.dravivan.sdk.video.exo.l_2

/** An ad playback state restored from its saved Bundle; it keeps the saved values. */
class b_2 private constructor(@JvmField val values: Bundle) : l_2 {
    companion object {
        @JvmStatic
        fun a(bundle: Bundle): b_2 = b_2(Bundle(bundle))
    }
}
