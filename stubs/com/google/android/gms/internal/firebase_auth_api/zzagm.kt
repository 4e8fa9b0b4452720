// Stand-in for Firebase Authentication's internal reCAPTCHA config (firebase-auth, not served
// here): the providers for which reCAPTCHA is enforced.
package com.google.android.gms.internal.firebase_auth_api

class zzagm(private val enforcedProviders: Set<String>) {
    /** Whether reCAPTCHA is enforced for [provider], e.g. "EMAIL_PASSWORD_PROVIDER". */
    fun zzc(provider: String): Boolean = provider in enforcedProviders
}
