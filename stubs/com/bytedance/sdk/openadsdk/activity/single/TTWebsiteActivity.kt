// Stand-in for an ad SDK's website activity (the SDK is in no served artifact and not in the
// build; nothing in the program starts it): a click on one of its views. Called members only.
package com.bytedance.sdk.openadsdk.activity.single

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.core.ivm.ivm
import com.bytedance.sdk.openadsdk.core.model.gzw

class TTWebsiteActivity : Activity() {
    companion object {
        /** A click on one of the activity's views; without the SDK there is nothing to do. */
        @JvmStatic
        fun b(activity: TTWebsiteActivity, view: View?) {}

        /** A click on one of its views for an ad's material (gzw); likewise nothing to do. */
        @JvmStatic
        fun a(activity: TTWebsiteActivity, owner: ivm, material: gzw, view: View?) {}
    }
}
