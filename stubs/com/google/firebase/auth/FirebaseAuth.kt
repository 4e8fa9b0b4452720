// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not
// served here): the app it belongs to (a) and the reCAPTCHA token source once one is made (j, f()).
package com.google.firebase.auth

import authguard.TokenSource
import com.google.firebase.FirebaseApp

class FirebaseAuth(@JvmField val a: FirebaseApp) {
    @JvmField
    var j: TokenSource? = null

    fun f(): TokenSource? = j

    companion object {
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth =
            instance ?: FirebaseAuth(FirebaseApp.getInstance()).also { instance = it }
    }
}
