// Stand-in for an ad SDK's feedback view (the SDK is in no served artifact and not in the build;
// nothing in the program creates one): a plain LinearLayout, and the handler of a click on one of
// its choices, which ClickDispatcher hands on. Without the SDK a click has nothing to do. Called
// members only.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

class FeedBackLinerLayout(context: Context) : LinearLayout(context) {
    companion object {
        @JvmStatic
        fun b(target: FeedBackLinerLayout, choice: RadioButton, view: View?) {}
    }
}
