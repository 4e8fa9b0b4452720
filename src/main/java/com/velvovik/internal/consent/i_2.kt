package com.velvovik.internal.consent

import android.app.Application
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.velvovik.internal.services.l_2

/**
 * The platform that asks consent through Google's User Messaging Platform: it updates the
 * consent information, shows the form if one is required, and ends the flow with [e] (3,
 * obtained), 10 when the form failed, 11 when the update failed or 12 without an activity.
 */
class i_2 private constructor(private val application: Application) : h_2() {

    override fun run() {
        val activity = d
        if (activity == null) {
            l_2.d.k(12)
            return
        }
        UserMessagingPlatform.getConsentInformation(application).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                    l_2.d.k(if (error == null) e else 10)
                }
            },
            { l_2.d.k(11) }
        )
    }

    companion object {
        @JvmStatic
        fun b(application: Application): h_2 = i_2(application)
    }
}
