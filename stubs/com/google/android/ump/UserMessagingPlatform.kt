// Stand-in for the UMP SDK's UserMessagingPlatform (see ConsentInformation): no form is ever
// required, so a form "shown if required" is dismissed at once without an error.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        activity.runOnUiThread { listener.onConsentFormDismissed(null) }
    }
}
