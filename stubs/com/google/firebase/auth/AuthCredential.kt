// Stand-in for Firebase Authentication's credentials (see FirebaseAuth.kt): a Google sign-in's
// ID and access tokens.
package com.google.firebase.auth

abstract class AuthCredential

class GoogleAuthCredential(val idToken: String?, val accessToken: String?) : AuthCredential()

/** The outcome of a sign-in. */
interface AuthResult
