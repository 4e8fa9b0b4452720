// Stand-in for an ad SDK's internal under an obfuscated name (the SDK is in no served artifact and
// not in the build; nothing in the program creates one): the steps on an ad's views that
// DelayedAction and CallbackRunner hand on to. Without the SDK a step has nothing to do. Called
// members only.
package com.ironsource

import android.view.View

class W2_2 {
    companion object a {
        @JvmStatic
        fun b(view: View?) {}

        @JvmStatic
        fun i(target: W2_2, first: View?, second: View?) {}
    }
}
