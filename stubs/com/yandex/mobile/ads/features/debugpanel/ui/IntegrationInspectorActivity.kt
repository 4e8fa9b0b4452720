// Stand-in for an ad SDK's integration inspector screen (the SDK is in no served artifact and not
// in the build; nothing in the program starts it): a click on one of its views, which
// ClickDispatcher hands on to. Called members only.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

class IntegrationInspectorActivity : Activity() {
    companion object {
        /** A click on one of the screen's views; without the SDK there is nothing to do. */
        @JvmStatic
        fun d(activity: IntegrationInspectorActivity, view: View?) {}
    }
}
