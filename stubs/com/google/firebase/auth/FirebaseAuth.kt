// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not
// served here): the app it belongs to (a) and the reCAPTCHA token source once one is made (j, f()).
// There is no Firebase Authentication service here, so a sign-in with a credential fails and no
// user is ever signed in (currentUser null). No Firebase project is set up here either, so the
// default FirebaseApp is looked up only when a is read (reading it throws, as no app exists).
package com.google.firebase.auth

import authguard.TokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException

class FirebaseAuth {
    val a: FirebaseApp
        get() = FirebaseApp.getInstance()

    @JvmField
    var j: TokenSource? = null

    fun f(): TokenSource? = j

    val currentUser: FirebaseUser?
        get() = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(FirebaseException("no Firebase Authentication service here"))

    companion object {
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth =
            instance ?: FirebaseAuth().also { instance = it }
    }
}
