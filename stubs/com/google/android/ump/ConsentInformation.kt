// Stand-in for Google's User Messaging Platform (UMP) consent SDK, which cannot run here: there is
// no consent server, so an update finds that no consent form is required and succeeds at once, on
// the main thread.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        successListener: OnConsentInfoUpdateSuccessListener,
        failureListener: OnConsentInfoUpdateFailureListener,
    ) {
        activity.runOnUiThread { successListener.onConsentInfoUpdateSuccess() }
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}
