// Stand-in for the Vungle adapter of Google's mediation (com.google.ads.mediation.vungle), which
// cannot run here: turns a Vungle error into the mediation SDK's error. Called members only.
package com.google.ads.mediation.vungle

import com.google.android.gms.ads.AdError
import com.vungle.ads.VungleError

class VungleMediationAdapter {
    companion object {
        const val VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads"

        @JvmStatic
        fun getAdError(error: VungleError): AdError =
            AdError(error.code, error.errorMessage, VUNGLE_SDK_ERROR_DOMAIN)
    }
}
