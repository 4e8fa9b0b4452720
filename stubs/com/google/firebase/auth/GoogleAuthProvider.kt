// Stand-in for Firebase Authentication's GoogleAuthProvider (see FirebaseAuth.kt): a credential
// from a Google ID token.
package com.google.firebase.auth

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}
