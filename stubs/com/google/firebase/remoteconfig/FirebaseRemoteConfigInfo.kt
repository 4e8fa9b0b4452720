// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (not served here): the last
// fetch's time and status.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigInfo(val fetchTimeMillis: Long, val lastFetchStatus: Int)
