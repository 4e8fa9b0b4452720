// Stand-in for Google Sign-In's GoogleSignInAccount (see GoogleSignIn.kt): the signed-in
// account's ID token and e-mail address.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(val idToken: String?, val email: String?)
