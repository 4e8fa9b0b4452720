// Stand-in for Firebase Authentication's internal web sign-in request (firebase-auth, not served
// here): the values a sign-in with an identity provider's credential sends, kept as given.
package com.google.android.gms.internal.firebase_auth_api

class zzahr(
    val idToken: String?,
    val accessToken: String?,
    val providerId: String?,
    val extra0: String?,
    val secret: String?,
    val authCode: String?,
    val tenantId: String?,
    val extra1: String?,
    val extra2: String?
)
