// Stand-in for Google Sign-In's GoogleSignInOptions (see GoogleSignIn.kt): what a sign-in asks
// for, the e-mail address and an ID token for the app's server.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(val requestsEmail: Boolean, val serverClientId: String?) {
    class Builder(options: GoogleSignInOptions) {
        private var email = options.requestsEmail
        private var clientId = options.serverClientId

        fun requestEmail(): Builder = apply { email = true }

        fun requestIdToken(serverClientId: String): Builder = apply { clientId = serverClientId }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(email, clientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false, null)
    }
}
