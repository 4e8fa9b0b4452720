// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (not served
// here): a fetch refused because the last one was too recent.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigFetchThrottledException(message: String) : Exception(message)
