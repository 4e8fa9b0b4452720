// Stand-in for the UMP SDK's ConsentForm (see ConsentInformation): told when a form closes.
package com.google.android.ump

class ConsentForm private constructor() {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}
