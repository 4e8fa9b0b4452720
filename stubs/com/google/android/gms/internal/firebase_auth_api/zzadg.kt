// Stand-in for Firebase Authentication's internal reCAPTCHA error checks (firebase-auth, not
// served here): which failed calls a reCAPTCHA token would fix.
package com.google.android.gms.internal.firebase_auth_api

object zzadg {
    /** Whether [e] says the reCAPTCHA token was rejected, so a fresh one is worth a retry. */
    @JvmStatic
    fun zzc(e: Exception): Boolean = e.message?.contains("INVALID_RECAPTCHA_TOKEN") == true

    /** Whether [e] says the call needs a reCAPTCHA token. */
    @JvmStatic
    fun zzd(e: Exception): Boolean = e.message?.contains("MISSING_RECAPTCHA_TOKEN") == true
}
