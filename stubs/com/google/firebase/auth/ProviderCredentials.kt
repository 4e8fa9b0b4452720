// Stand-ins for Firebase Authentication's other providers' credentials (firebase-auth, not served
// here; see FirebaseAuth.kt), with the fields the app reads under their internal names. Nothing
// here signs anyone in.
package com.google.firebase.auth

/** A Facebook sign-in: its access token [b]. */
class FacebookAuthCredential(@JvmField val b: String?) : AuthCredential()

/** A Twitter sign-in: its token [b] and secret [c]. */
class TwitterAuthCredential(@JvmField val b: String?, @JvmField val c: String?) : AuthCredential()

/** A GitHub sign-in: its token [b]. */
class GithubAuthCredential(@JvmField val b: String?) : AuthCredential()

/** A Play Games sign-in: its server auth code [b]. */
class PlayGamesAuthCredential(@JvmField val b: String?) : AuthCredential()

/**
 * A generic OAuth sign-in: provider [b], ID token [c], access token [d], the web sign-in request
 * it came with, if any, [e], secret [g], and two further values of the sign-in request, [f] and
 * [h].
 */
class zze(
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: com.google.android.gms.internal.firebase_auth_api.zzahr?,
    @JvmField val f: String?,
    @JvmField val g: String?,
    @JvmField val h: String?
) : AuthCredential()
