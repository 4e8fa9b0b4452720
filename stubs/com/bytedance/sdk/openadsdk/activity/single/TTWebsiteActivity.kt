// Stand-in for an ad SDK's website activity (the SDK is in no served artifact and not in the
// build; nothing in the program starts it): a click on one of its views. Called members only.
package com.bytedance.sdk.openadsdk.activity.single

import android.app.Activity
import android.view.View

class TTWebsiteActivity : Activity() {
    companion object {
        /** A click on one of the activity's views; without the SDK there is nothing to do. */
        @JvmStatic
        fun b(activity: TTWebsiteActivity, view: View?) {}
    }
}
