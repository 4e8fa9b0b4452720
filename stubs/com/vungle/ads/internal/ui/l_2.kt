// Stand-in for a Vungle SDK internal (a name in no real artifact): the ad activity's insets
// handling, which pads its view by the system bars and hands the insets on. Called members only.
package com.vungle.ads.internal.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat

class l_2 {
    companion object {
        @JvmStatic
        fun a(target: l_2, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }
    }
}
