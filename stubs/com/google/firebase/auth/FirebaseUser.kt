// Stand-in for Firebase Authentication's signed-in user (firebase-auth, not served here); only its
// type is used: FirebaseAuth.currentUser, always null here.
package com.google.firebase.auth

abstract class FirebaseUser
